/*
 * Adapts one CartItemBackend to the CartItemData interface that CartSummaryView reads, passing
 * most fields through and deriving the discount values from the item's price.
 */
package app.campaign2;

import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.math.BigDecimal;
import java.util.Currency;

public final class CartItemWrapper implements CartHelper.CartSummaryView.CartItemData {
    public final CartItemBackend cartItem;

    public CartItemWrapper(CartItemBackend cartItem) {
        this.cartItem = cartItem;
    }

    /**
     * Wraps the item's subtotal in a new BigDecimal, so the result is never null.
     */
    public BigDecimal getLineSubtotal() {
        return new BigDecimal(this.cartItem.subtotal_amount);
    }

    /**
     * The undiscounted line total: the per-bottle "from" price times the bottle count, e.g. 30 × 3
     * = 90. It is null without a price or without a from price.
     */
    public BigDecimal getDiscountTotal() {
        return this.cartItem.price != null && this.cartItem.price.discount_from_price != null ? BigDecimal.valueOf(this.cartItem.price.discount_from_price).multiply(BigDecimal.valueOf(this.cartItem.bottle_count)) : null;
    }

    /**
     * True only when the from price exceeds the actual price; from 30 with price 25 gives true,
     * and equal prices give false.
     */
    public boolean hasDiscount() {
        return this.cartItem.price != null && this.cartItem.price.discount_from_price != null && BigDecimal.valueOf(this.cartItem.price.discount_from_price).subtract(BigDecimal.valueOf(this.cartItem.price.amount)).compareTo(BigDecimal.ZERO) > 0;
    }

    public Currency getCurrency() {
        return this.cartItem.price != null ? this.cartItem.price.currency : null;
    }

    public int getItemCount() {
        return this.cartItem.bottle_count;
    }

    public VintageBackend getVintage() {
        return this.cartItem.vintage;
    }

    public boolean isValid() {
        return this.cartItem.valid;
    }
}
