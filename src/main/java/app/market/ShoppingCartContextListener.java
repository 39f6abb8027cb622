package app.market;

import android.content.Context;

/**
 * Runs the activity's injection when its context becomes available.
 */
public final class ShoppingCartContextListener implements d.b_2 {
    public final ShoppingCartBaseActivity activity;

    public ShoppingCartContextListener(ShoppingCartBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        activity.injectActivity();
    }
}
