/*
 * Adapts a backend cart, plus an optional full purchase order, to the summary view's data
 * interface. Most getters pass cart fields straight through. Tax and coupon subtotal prefer
 * figures computed from the purchase order when one was given, and fall back to the cart's own
 * amounts otherwise. Line items come from the purchase order: getItem wraps each one with the
 * shared tax-included flag and the order's currency code. The summary view is read only for the
 * plus-banner decision.
 */
package app.campaign2;

import android.net.Uri;
import android.text.TextUtils;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.math.BigDecimal;
import java.util.Currency;

public final class CartSummaryData implements CartHelper.CartSummaryView.CartSummaryData {
    public final CartBackend cart;
    public final PurchaseOrderFull purchaseOrder;
    public final CartHelper.CartSummaryView summaryView;

    public CartSummaryData(CartHelper.CartSummaryView cartSummaryView, CartBackend cartBackend, PurchaseOrderFull purchaseOrderFull) {
        this.summaryView = cartSummaryView;
        this.cart = cartBackend;
        this.purchaseOrder = purchaseOrderFull;
    }

    public final java.util.List<CartItemBackend> getCartItems() {
        return this.cart.items;
    }

    @Override
    public final Long getCartId() {
        return this.cart.id;
    }

    @Override
    public final Uri getMerchantImageUri() {
        // Null unless merchant, image and variations all exist; only the medium square variation
        // is returned.
        return (this.cart.merchant == null || this.cart.merchant.image == null || this.cart.merchant.image.variations == null) ? null : this.cart.merchant.image.variations.medium_square;
    }

    @Override
    public final String getMerchantName() {
        // An empty name is treated like a missing one, so callers need test only for null; the
        // description getter below follows the same rule.
        return (this.cart.merchant == null || TextUtils.isEmpty(this.cart.merchant.getName())) ? null : this.cart.merchant.getName();
    }

    @Override
    public final String getMerchantDescription() {
        return (this.cart.merchant == null || TextUtils.isEmpty(this.cart.merchant.getDescription())) ? null : this.cart.merchant.getDescription();
    }

    @Override
    public final Long getMerchantId() {
        // A cart with no merchant yields null rather than zero.
        return this.cart.merchant == null ? null : Long.valueOf(this.cart.merchant.getId());
    }

    @Override
    public final int getItemCount3() {
        // Counts the cart's items, while hasItems and getItem read the purchase order's list, so
        // the two sources may differ in size.
        return this.cart.items != null ? this.cart.items.size() : 0;
    }

    @Override
    public final boolean hasCoupon() {
        // A coupon counts only when it carries a non-empty code; a discount object without a code
        // reports false.
        return (this.cart.coupon_discount == null || TextUtils.isEmpty(this.cart.coupon_discount.code)) ? false : true;
    }

    @Override
    public final BigDecimal getSubtotalAmount() {
        return this.cart.subtotal_amount;
    }

    @Override
    public final BigDecimal getIcePackAmount() {
        // Three outcomes: null when the cart has no ice pack, zero when it has one but no amount
        // is set, else the stored amount.
        return this.cart.ice_pack ? this.cart.ice_pack_amount != null ? this.cart.ice_pack_amount : BigDecimal.ZERO : null;
    }

    @Override
    public final BigDecimal getTaxAmount() {
        // With a purchase order, tax is item tax plus shipping tax minus the coupon's tax, e.g. 10
        // + 2 - 1 gives 11; without one, the cart's tax_amount is used.
        return this.purchaseOrder != null ? BigDecimal.valueOf((this.purchaseOrder.items_tax_sum + this.purchaseOrder.shipping_tax) - this.purchaseOrder.coupon_discount_tax) : this.cart.tax_amount;
    }

    @Override
    public final BigDecimal getCouponSubtotalAmount() {
        // With a purchase order, the coupon figure is its sum plus its tax when item prices
        // include tax (5 + 1 gives 6), else the sum alone (5). Without a purchase order both
        // branches return the cart coupon's subtotal, which needs cart.coupon_discount to be
        // non-null.
        return itemsTaxIncluded() ? this.purchaseOrder != null ? BigDecimal.valueOf(this.purchaseOrder.coupon_discount_sum + this.purchaseOrder.coupon_discount_tax) : this.cart.coupon_discount.subtotal_amount : this.purchaseOrder != null ? BigDecimal.valueOf(this.purchaseOrder.coupon_discount_sum) : this.cart.coupon_discount.subtotal_amount;
    }

    @Override
    public final BigDecimal getCouponShippingAmount() {
        // Needs cart.coupon_discount to be non-null.
        return this.cart.coupon_discount.shipping_amount;
    }

    @Override
    public final BigDecimal getTotalAmount() {
        return this.cart.total_amount;
    }

    @Override
    public final BigDecimal getShippingAmount() {
        return this.cart.shipping_amount;
    }

    @Override
    public final String getShippingMessage() {
        return this.cart.shipping_message;
    }

    @Override
    public final Currency getCurrency() {
        return this.cart.currency;
    }

    @Override
    public final String getShippingZip() {
        return this.cart.shipping_zip;
    }

    @Override
    public final String getShippingCountry() {
        return this.cart.shipping_country;
    }

    @Override
    public final String getShippingState() {
        return this.cart.shipping_state;
    }

    @Override
    public final String getInvalidMessage() {
        return this.cart.invalid_message;
    }

    @Override
    public final boolean isTaxEstimate() {
        return this.cart.is_tax_estimate;
    }

    @Override
    public final boolean isCrossBorder() {
        return CartHelper.isCrossBorder(this.cart);
    }

    @Override
    public final boolean itemsTaxIncluded() {
        // True if either source says item prices include tax; each side is null-checked, so a
        // missing cart or purchase order just contributes false.
        return (this.cart != null && this.cart.items_tax_included) || !(this.purchaseOrder == null || !this.purchaseOrder.items_tax_included);
    }

    @Override
    public final PurchaseOrder getPurchaseOrder() {
        return null;
    }

    @Override
    public final PurchaseOrderFull getPurchaseOrderFull() {
        return this.purchaseOrder;
    }

    @Override
    public final boolean isValid() {
        return this.cart.valid;
    }

    @Override
    public final boolean isMerchantVisible() {
        // Visible only with a merchant that is not hidden and a cart that CartRepository finds
        // eligible.
        return this.cart.merchant != null && !this.cart.merchant.hidden && CartRepository.isCartEligible(this.cart);
    }

    @Override
    public final boolean hasItems() {
        // Reads the purchase order's items, so purchaseOrder must be non-null here; a null or
        // empty list gives false.
        return this.purchaseOrder.items != null && !this.purchaseOrder.items.isEmpty();
    }

    @Override
    public final boolean showPlusBanner() {
        // Needs the view's plus flag, a cart currency the view accepts, and a cart that is not
        // cross-border; a null cart or currency gives false.
        return this.summaryView.plusEligible && this.cart != null && this.cart.currency != null && this.summaryView.matchesPlusCurrency(this.cart.currency) && !CartHelper.isCrossBorder(this.cart) && this.summaryView.plusEligible;
    }

    @Override
    public final CartHelper.CartSummaryView.CartItemData getItem(int i) {
        // Builds a new wrapper on each call; i must be a valid index into the purchase order's
        // items.
        return new PurchaseItemAmount(this.purchaseOrder.items.get(i), itemsTaxIncluded(), this.purchaseOrder.currency_code);
    }

    @Override
    public final CartBackend getCartBackend() {
        return this.cart;
    }
}
