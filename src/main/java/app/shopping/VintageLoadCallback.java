package app.shopping;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.AnimationUtils;

import items.CheckoutItem;
import app.campaign2.VintageImageUtils;

/**
 * Both callbacks act only while the fragment's activity exists and is not finishing. This keeps
 * late network results from touching a view or callback that is going away.
 */
public final class VintageLoadCallback implements w20.d_2<VintageBackend> {
    public final SearchAllSoltatorFragment2 fragment;
    public final CheckoutItem.VintageLoadCallback callback;

    public VintageLoadCallback(SearchAllSoltatorFragment2 fragment, CheckoutItem.VintageLoadCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void p(w20.b_2<VintageBackend> call, Throwable t) {
        SearchAllSoltatorFragment2 fragment = this.fragment;
        CheckoutItem.VintageLoadCallback callback = this.callback;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            AnimationUtils.hideView(fragment.host.getProgressView());
            callback.onLoaded(false);
        }
    }

    @Override
    public final void z(w20.b_2<VintageBackend> call, w20.z_2<VintageBackend> response) {
        SearchAllSoltatorFragment2 fragment = this.fragment;
        CheckoutItem.VintageLoadCallback callback = this.callback;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // The body is saved only when response.a() is true, but onLoaded(true) is reported
            // either way.
            if (response.a()) {
                VintageImageUtils.saveVintage(response.b, false);
            }
            AnimationUtils.hideView(fragment.host.getProgressView());
            callback.onLoaded(true);
        }
    }
}
