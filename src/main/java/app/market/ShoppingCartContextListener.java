/*
 * Lets a ShoppingCartBaseActivity run its own injectActivity step once it has a Context, by acting
 * as its context-available callback.
 */
package app.market;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

public final class ShoppingCartContextListener implements OnContextAvailableListener {
    public final ShoppingCartBaseActivity activity;

    public ShoppingCartContextListener(ShoppingCartBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
