package app.listeners2;

import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

public final class BuyingOptionsVintageCallback implements w20.d_2<VintageBackend>
{
    public final BuyingOptionsActivity activity;

    public BuyingOptionsVintageCallback(BuyingOptionsActivity buyingOptionsActivity) {
        this.activity = buyingOptionsActivity;
    }

    /**
     * When a Throwable arrives, the activity is given a null vintage.
     */
    @Override
    public final void p(w20.b_2<VintageBackend> call, Throwable th) {
        this.activity.showVintage(null);
    }

    /**
     * Nothing is shown when response.a() is false. Otherwise the image is prepared first, and the
     * row stored locally under the response id is shown rather than the response object.
     */
    @Override
    public final void z(w20.b_2<VintageBackend> call, w20.z_2<VintageBackend> response) {
        if (response.a()) {
            VintageBackend vintageBackend = response.b;
            VintageImageUtils.prepareImage(vintageBackend, false);
            this.activity.showVintage(DatabaseHelper.getVintageDao2().load(vintageBackend.getId()));
        }
    }
}
