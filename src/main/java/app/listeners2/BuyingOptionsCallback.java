/*
 * Handles the result of a Retrofit request for a vintage that runs before the buying-options
 * screen opens. Success and failure both hide the optional progress view and then call
 * BuyingOptionsActivity.showBuyingOptions with the stored activity, wine id and mode. A successful
 * response body is first cached through VintageImageUtils.cacheVintage. The image view is passed
 * on only when a response arrives; a failure passes null in its place.
 */
package app.listeners2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.campaign2.BandSource;
import app.campaign2.VintageImageUtils;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

public final class BuyingOptionsCallback implements Callback<VintageBackend> {
    /**
     * The only constructor shown sets this to null, so the visibility steps in both callbacks do
     * nothing for callbacks built by it.
     */
    public final View view;
    public final FragmentActivity activity;
    public final long wineId;
    public final ImageView imageView;
    public final BandSource buyingMode;

    public BuyingOptionsCallback(BuyingOptionsActivity activity, long wineId, ImageView imageView) {
        // Callbacks built by this constructor always use the mode that shows all buying options.
        BandSource buyingMode = BandSource.SHOW_ALL_BUYING_OPTIONS;
        this.view = null;
        this.activity = activity;
        this.wineId = wineId;
        this.imageView = imageView;
        this.buyingMode = buyingMode;
    }

    @Override
    public final void onFailure(Call<VintageBackend> call, Throwable error) {
        View view = this.view;
        if (view != null) {
            // 8 is View.GONE, so the view is hidden and takes no layout space.
            view.setVisibility(8);
        }

        // A failed request still opens buying options, but with no image view and nothing cached.
        BuyingOptionsActivity.showBuyingOptions(this.activity, this.wineId, null, this.buyingMode);
    }

    @Override
    public final void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        View view = this.view;
        if (view != null) {
            view.setVisibility(8);
        }

        // An HTTP error status skips caching, and the screen still opens below.
        if (response.isSuccessful()) {
            VintageBackend vintageBackend = response.body();
            VintageImageUtils.cacheVintage(vintageBackend, false);
        }

        BuyingOptionsActivity.showBuyingOptions(this.activity, this.wineId, this.imageView, this.buyingMode);
    }
}
