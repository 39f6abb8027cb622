/*
 * Makes shopping-cart screens inject their dependencies once the context becomes available. The
 * injected9 flag blocks a repeat injection if the callback fires again.
 */
package app.market;

import com.soltator.elbevik.activities.ShoppingCartActivity;

public abstract class ShoppingCartBaseActivity extends CartOverviewActivity {
    public boolean injected9;

    public ShoppingCartBaseActivity() {
        injected9 = false;
        addOnContextAvailableListener(new ShoppingCartContextListener(this));
    }

    @Override
    public final void injectActivity() {
        if (!injected9) {
            injected9 = true;
            ((ShoppingCartComponent) generatedComponent()).inject((ShoppingCartActivity) this);
        }
    }
}
