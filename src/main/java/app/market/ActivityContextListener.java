package app.market;

import android.content.Context;

/**
 * Runs the activity's injection when its context becomes available.
 */
public final class ActivityContextListener implements d.b_2 {
    public final IxdaTixBaseActivity activity;

    public ActivityContextListener(IxdaTixBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        activity.injectActivity();
    }
}
