package app.vintagesearch;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.AnimationUtils;

import app.campaign2.VintageImageUtils;
import items.CheckoutItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to a vintage's details asked for by the vintage search: the vintage is stored, the
 * progress view goes away and the caller learns whether the vintage loaded.
 */
public final class VintageDetailsCallback implements Callback<VintageBackend> {
    public final SearchVintageFragmentHolder host;
    public final CheckoutItem.VintageLoadCallback callback;

    public VintageDetailsCallback(SearchVintageFragmentHolder host, CheckoutItem.VintageLoadCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        AnimationUtils.hideView(host.binding.progressView);
        if (response.isSuccessful() && response.body() != null) {
            VintageImageUtils.saveVintage(response.body(), false);
            callback.onLoaded(true);
        } else {
            callback.onLoaded(false);
        }
    }

    @Override
    public final void onFailure(Call<VintageBackend> call, Throwable throwable) {
        AnimationUtils.hideView(host.binding.progressView);
        callback.onLoaded(false);
    }
}
