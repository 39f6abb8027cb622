/*
 * Opens the shopping cart screen for one cart when its view is tapped. The cart id is passed as an
 * intent extra and the screen is started from the page host's activity.
 */
package app.solbenor;

import android.content.Intent;
import android.view.View;

import com.soltator.elbevik.activities.ShoppingCartActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

public final class CartClickListener implements View.OnClickListener {
    public final VintageDetailsAdapter page;
    public final CartBackend cart;

    public CartClickListener(VintageDetailsAdapter page, CartBackend cart) {
        super();
        this.page = page;
        this.cart = cart;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.page.host.getActivity(), ShoppingCartActivity.class);
        // The cart screen reads the cart id under this extra key, so the key must match on both
        // sides.
        intent.putExtra("ARG_SHOPPING_CART_ID", this.cart.id);
        this.page.host.getActivity().startActivity(intent);
    }
}
