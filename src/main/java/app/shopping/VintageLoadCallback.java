/*
 * Receives the result of a vintage request for the search fragment and reports through the
 * CheckoutItem callback whether it succeeded. Both outcomes do nothing unless the fragment still
 * has an activity that is not finishing. Otherwise the search layout is hidden, and onLoaded is
 * called with false on failure or with the response's success flag.
 */
package app.shopping;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.AnimationUtils;

import items.CheckoutItem;
import app.campaign2.VintageImageUtils;

public final class VintageLoadCallback implements Callback<VintageBackend> {
    public final SearchAllSoltatorFragment2 fragment;
    public final CheckoutItem.VintageLoadCallback callback;

    public VintageLoadCallback(SearchAllSoltatorFragment2 fragment, CheckoutItem.VintageLoadCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<VintageBackend> call, Throwable t) {
        SearchAllSoltatorFragment2 fragment = this.fragment;
        CheckoutItem.VintageLoadCallback callback = this.callback;
        // When the fragment is detached or its activity is finishing, onLoaded is never called, so
        // the caller gets no result for this request.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            AnimationUtils.hideView(fragment.host.getSearchLayout());
            callback.onLoaded(false);
        }
    }

    @Override
    public final void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        SearchAllSoltatorFragment2 fragment = this.fragment;
        CheckoutItem.VintageLoadCallback callback = this.callback;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // The body is saved only when response.isSuccessful() is true, and onLoaded reports that
            // same result.
            if (response.isSuccessful()) {
                VintageImageUtils.saveVintage(response.body(), false);
            }
            // Hiding happens for both successful and error responses, before the result is
            // reported.
            AnimationUtils.hideView(fragment.host.getSearchLayout());
            callback.onLoaded(response.isSuccessful());
        }
    }
}
