/*
 * Opens the details page for a tapped vintage on the buying-options screen, either straight from
 * the local database or after fetching the vintage from the API. The listener keeps the activity,
 * the tapped vintage and a flag. When the flag is set, a stored vintage is only good enough if it
 * has a perfect-bottle image. The fetch path passes the same id and image view to
 * BuyingOptionsCallback.
 */
package app.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.campaign2.BandSource;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.retrofit.TopListInclude;

import java.util.Random;

public final class BuyingOptionsClickListener implements View.OnClickListener {
    public final BuyingOptionsActivity activity;
    public final Vintage vintage;
    public final boolean checkPrice;

    @Override
    public final void onClick(View v11) {
        BuyingOptionsActivity buyingOptionsActivity = this.activity;
        Vintage vintage = this.vintage;
        boolean z11 = this.checkPrice;
        Random random = BuyingOptionsActivity.random;
        buyingOptionsActivity.getClass();
        long id = vintage.getId();
        ImageView imageView = buyingOptionsActivity.wineImage;
        BandSource bandSource = BandSource.SHOW_ALL_BUYING_OPTIONS;
        Vintage vintageLoad = DatabaseHelper.getVintageDao().load(id);
        // The local copy is used only when it exists and, if checkPrice is set, it also has a
        // perfect bottle. For example, checkPrice true with no bottle image falls through to the
        // network request even though the vintage is stored.
        if (vintageLoad != null && (!z11 || VintageImageUtils.getPerfectBottle(vintageLoad) != null)) {
            BuyingOptionsActivity.openVintageDetails(buyingOptionsActivity, id, imageView, bandSource);
        } else {
            // Requests the vintage by its id as a string and passes the stored "pref_key_state"
            // preference, which is null when unset. The response goes to BuyingOptionsCallback
            // with the tapped id and image view.
            buyingOptionsActivity.apiService.getVintageDetails(String.valueOf(id), true, TopListInclude.reference, true, null, null, buyingOptionsActivity.preferences.getString("pref_key_state", null)).enqueue(new BuyingOptionsCallback(buyingOptionsActivity, id, imageView));
        }
    }

    public BuyingOptionsClickListener(BuyingOptionsActivity buyingOptionsActivity, Vintage vintage, boolean z11) {
        this.activity = buyingOptionsActivity;
        this.vintage = vintage;
        this.checkPrice = z11;
    }
}
