package app.listeners2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

public final class BuyingOptionsVintageCallback implements Callback<VintageBackend>
{
    public final BuyingOptionsActivity activity;

    public BuyingOptionsVintageCallback(BuyingOptionsActivity buyingOptionsActivity) {
        this.activity = buyingOptionsActivity;
    }

    /**
     * When a Throwable arrives, the activity is given a null vintage.
     */
    @Override
    public final void onFailure(Call<VintageBackend> call, Throwable th) {
        this.activity.showVintage(null);
    }

    /**
     * The activity is given a null vintage when response.isSuccessful() is false. Otherwise the image is prepared first, and the
     * row stored locally under the response id is shown rather than the response object.
     */
    @Override
    public final void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        if (response.isSuccessful()) {
            VintageBackend vintageBackend = response.body();
            VintageImageUtils.prepareImage(vintageBackend, false);
            this.activity.showVintage(DatabaseHelper.getVintageDao2().load(vintageBackend.getId()));
        } else {
            this.activity.showVintage(null);
        }
    }
}
