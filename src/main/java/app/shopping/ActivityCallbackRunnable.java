/*
 * Loads a wishlist band when run and, once the load reports success, posts a UI-thread runnable
 * built from that band to the profile fragment's activity. Load errors and IOExceptions are
 * swallowed and leave the screen unchanged.
 */
package app.shopping;

import app.market.bands.WishlistBand;
import app.callback.ResultCallback;

import java.io.IOException;

public final class ActivityCallbackRunnable implements Runnable {

    public final ProfileFragment2 fragment;

    public final WishlistBand task;

    public ActivityCallbackRunnable(ProfileFragment2 fragment, WishlistBand task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public synchronized final void run() {
        try {
            task.load(new ResultCallback() {
                @Override
                public final void onSuccess() {
                    // Success can arrive after the screen closes, so nothing is posted unless the
                    // activity exists and is not finishing.
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        fragment.getActivity().runOnUiThread(new androidx.activity.b_2(task, 29));
                    }
                }

                @Override
                public final void onError() {
                }
            });
        } catch (IOException ignored) {
        }
    }
}
