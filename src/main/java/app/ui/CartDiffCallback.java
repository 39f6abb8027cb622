/*
 * Compares two cart snapshots for DiffUtil so the owning adapter can apply item-level updates
 * instead of a full refresh. Rows are matched by item id. A matched row counts as unchanged only
 * when its bottle count is equal, so changes to other fields are not reported.
 */
package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

public final class CartDiffCallback extends DiffUtil.Callback {
    public final CartItemsAdapter owner;
    public final CartBackend oldCart;
    public final CartBackend newCart;

    public CartDiffCallback(CartItemsAdapter owner, CartBackend cart1, CartBackend cart2) {
        this.owner = owner;
        oldCart = cart1;
        newCart = cart2;
    }

    @Override
    public int getOldListSize() {
        // A null cart or a null item list counts as an empty list. With size zero, DiffUtil asks
        // for no item comparisons on that side.
        return oldCart != null && oldCart.items != null ? oldCart.items.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newCart != null && newCart.items != null ? newCart.items.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CartItemBackend oldItem = CartItemsAdapter.getCartItem(oldItemPosition, oldCart.items);
        CartItemBackend newItem = CartItemsAdapter.getCartItem(newItemPosition, newCart.items);
        return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CartItemBackend oldItem = CartItemsAdapter.getCartItem(oldItemPosition, oldCart.items);
        CartItemBackend newItem = CartItemsAdapter.getCartItem(newItemPosition, newCart.items);
        return oldItem.bottle_count == newItem.bottle_count;
    }
}
