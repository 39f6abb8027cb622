/*
 * Loads the worth-tasting-again band when run and, after a successful load, queues a UI-thread
 * runnable built from the band on the profile fragment's activity. An error callback or an
 * IOException ends the run with no visible effect.
 */
package app.shopping;

import app.market.bands.WorthTastingAgainBand;
import app.callback.ResultCallback;

import java.io.IOException;

public final class ActivityNotifyRunnable implements Runnable {

    public final ProfileFragment2 fragment;

    public final WorthTastingAgainBand task;

    public ActivityNotifyRunnable(ProfileFragment2 fragment, WorthTastingAgainBand task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public synchronized final void run() {
        try {
            task.load(new ResultCallback() {
                @Override
                public final void onSuccess() {
                    // Skips the UI update when the activity is gone or finishing, since the load
                    // may finish after the user leaves.
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        fragment.getActivity().runOnUiThread(new androidx.compose.ui.platform.p_2(task, 21));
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
