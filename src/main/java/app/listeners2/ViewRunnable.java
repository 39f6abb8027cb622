package app.listeners2;

import com.soltator.activities.ActivityConstants;
import com.soltator.activities.PostponedTransitionListener;

/**
 * Deferred work on ActivityConstants. Mode 0 applies pendingData. Any other mode loads imageUrl
 * into imageTarget.
 */
public final class ViewRunnable implements Runnable {
    public final int mode;
    public final ActivityConstants activity;

    public ViewRunnable(ActivityConstants activityConstants, int i) {
        this.mode = i;
        this.activity = activityConstants;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ActivityConstants host = this.activity;
                host.applyData(host.pendingData);
                return;
            }
            default: {
                ActivityConstants host = this.activity;
                host.imageTarget.getWidth();
                il.x_2 request = il.t_2.d().f(host.imageUrl);
                if (host.imageTarget == host.binding.bottleImage) {
                    // Only the bottle image gets a placeholder while loading.
                    request.p(host.placeholder);
                }
                request.c = true;
                request.d = true;
                request.b();
                // The host is passed to PostponedTransitionListener, which receives the outcome of
                // this load.
                request.i(host.imageTarget, new PostponedTransitionListener(host));
                return;
            }
        }
    }
}
