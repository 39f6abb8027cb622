package app.shopping;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.AnimationUtils;

import app.campaign2.VintageImageUtils;
import items.CheckoutItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Finishes a vintage load started from the search list: stores the fetched vintage, hides the
 * progress bar and tells the waiting item whether the vintage is now stored.
 */
public final class VintageDetailsCallback implements Callback<VintageBackend> {
    public final SearchAllSoltatorFragment2 fragment;
    public final CheckoutItem.VintageLoadCallback callback;

    public VintageDetailsCallback(SearchAllSoltatorFragment2 fragment, CheckoutItem.VintageLoadCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        AnimationUtils.hideView(fragment.progressBar);
        boolean loaded = response.isSuccessful() && response.body() != null;
        if (loaded) {
            VintageImageUtils.saveVintage(response.body(), false);
        }
        callback.onLoaded(loaded);
    }

    @Override
    public void onFailure(Call<VintageBackend> call, Throwable t) {
        AnimationUtils.hideView(fragment.progressBar);
        callback.onLoaded(false);
    }
}
