/*
 * Per-cart listener that a CartsAdapter hands to CartHelper. onLoadingChanged runs a cart update
 * through CartHelper.updateCart2 and feeds the result back to the ShoppingCartsOverviewFragment
 * behind host.listener, and onRefresh opens the ice pack info screen for this cart. Both cast
 * host.listener to that fragment.
 */
package app.market2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.elbevik.ShoppingCartsOverviewFragment;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.campaign2.CartHelper;

public final class ShoppingCartCallback implements CartHelper.CartRefreshListener {
    public final CartsAdapter host;
    public final CartBackend cart;

    public ShoppingCartCallback(CartsAdapter owner, CartBackend cart) {
        this.cart = cart;
        host = owner;
    }

    @Override
    public final void onLoadingChanged(final boolean isLoading) {
        // The anonymous callback swaps in the returned cart and shows the fragment's progress
        // container while the update runs; isLoading is passed through, and the last argument is
        // always false.
        CartHelper.updateCart2(this.host.activity, new CartHelper.CartUpdateCallback() {
            @Override
            public final void onCartUpdated(CartBackend newCart) {
                ((ShoppingCartsOverviewFragment) host.listener).replaceCart(newCart);
            }

            @Override
            public final void onUpdateStarted() {
                ((ShoppingCartsOverviewFragment) host.listener).progressContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onUpdateFinished() {
                ((ShoppingCartsOverviewFragment) host.listener).progressContainer.setVisibility(View.GONE);
            }
        }, this.cart, isLoading, false);
    }

    @Override
    public final void onRefresh() {
        long id = this.cart.id;
        Fragment fragment = (ShoppingCartsOverviewFragment) this.host.listener;
        Intent intent = new Intent(fragment.getActivity(), IcePackInfoActivity.class);
        intent.putExtra("ARG_SHOPPING_CART_ID", id);
        // The result comes back to the fragment with request code 1006; the cart id travels under
        // ARG_SHOPPING_CART_ID.
        fragment.startActivityForResult(intent, 1006);
    }
}
