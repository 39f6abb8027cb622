package app.elbevik;

import com.soltator.elbevik.ShoppingCartsOverviewFragment;

/**
 * Visitor for the shopping carts overview fragment.
 */
public interface ShoppingCartsOverviewVisitor {
    /**
     * Visit.
     *
     * @param shoppingCartsOverviewFragment the shopping carts overview fragment
     */
    void visit(ShoppingCartsOverviewFragment shoppingCartsOverviewFragment);
}
