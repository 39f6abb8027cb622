package app.elbevik;

import com.soltator.elbevik.ShoppingCartFragment;

/**
 * Visitor for the shopping cart fragment.
 */
public interface ShoppingCartVisitor {
    /**
     * Visit.
     *
     * @param shoppingCartFragment the shopping cart fragment
     */
    void visit(ShoppingCartFragment shoppingCartFragment);
}
