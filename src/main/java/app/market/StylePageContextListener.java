package app.market;

import android.content.Context;

/**
 * Runs the activity's injection when its context becomes available.
 */
public final class StylePageContextListener implements d.b_2 {
    public final StylePageDetailBaseActivity activity;

    public StylePageContextListener(StylePageDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        activity.injectActivity();
    }
}
