/*
 * Injection entry point that fills in a ShoppingCartActivity's dependencies.
 */
package app.market;

import com.soltator.elbevik.activities.ShoppingCartActivity;

public interface ShoppingCartComponent {
    void inject(ShoppingCartActivity activity);
}
