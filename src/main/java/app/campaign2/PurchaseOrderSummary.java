/*
 * Adapts a PurchaseOrder to the cart summary interface so the summary view can show an order.
 * Amounts, currency, merchant, shipping address and items are read from the order. Cart-only
 * values such as cart id, subtotal, ice pack amount, cart backend and full order are null, and
 * flags such as validity, cross-border and tax estimate are fixed. Amount sums pass each part
 * through CartSummaryView.orZero with the summary view before adding or subtracting.
 */
package app.campaign2;

import android.net.Uri;
import android.text.TextUtils;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Shipping;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

public final class PurchaseOrderSummary implements CartHelper.CartSummaryView.CartSummaryData {
   public final CartHelper.CartSummaryView checkoutSummary;
   public final PurchaseOrder order;

   public PurchaseOrderSummary(CartHelper.CartSummaryView checkoutSummary, PurchaseOrder order) {
      this.checkoutSummary = checkoutSummary;
      this.order = order;
   }


   @Override
   public boolean hasItems() {
      List items;
      return (items = this.order.items) != null && !items.isEmpty();

   }


   @Override
   public boolean isValid() {
      return true;
   }


   @Override
   public String getInvalidMessage() {
      return null;
   }


   @Override
   public boolean isCrossBorder() {
      return false;
   }


   @Override
   public Long getCartId() {
      return null;
   }


   @Override
   public String getShippingMessage() {
      return null;
   }


   @Override
   public BigDecimal getSubtotalAmount() {
      return null;
   }


   @Override
   public BigDecimal getIcePackAmount() {
      return null;
   }


   @Override
   public BigDecimal getCouponShippingAmount() {
      return null;
   }


   @Override
   public BigDecimal getCouponSubtotalAmount() {
      PurchaseOrder purchaseOrder = this.order;
      // With tax-included items the coupon tax is added to the coupon sum: coupon 5, coupon tax 1
      // and order discount 2 give 8. Without tax-included items the result is 5 + 2 = 7.
      return (purchaseOrder.items_tax_included ? CartHelper.CartSummaryView.orZero(this.checkoutSummary, purchaseOrder.coupon_discount_sum).add(CartHelper.CartSummaryView.orZero(this.checkoutSummary, this.order.coupon_discount_tax)) : CartHelper.CartSummaryView.orZero(this.checkoutSummary, purchaseOrder.coupon_discount_sum)).add(CartHelper.CartSummaryView.orZero(this.checkoutSummary, this.order.order_discount));
   }


   @Override
   public BigDecimal getShippingAmount() {
      PurchaseOrder purchaseOrder;
      // Only the tax-included branch adds shipping_tax through orZero. Otherwise
      // items_shipping_sum is returned as is, including when it is null.
      return (purchaseOrder = this.order).shipping_tax_included ? CartHelper.CartSummaryView.orZero(this.checkoutSummary, purchaseOrder.items_shipping_sum).add(CartHelper.CartSummaryView.orZero(this.checkoutSummary, this.order.shipping_tax)) : purchaseOrder.items_shipping_sum;
   }


   @Override
   public BigDecimal getTaxAmount() {
      // Item tax plus shipping tax minus coupon tax, e.g. 10 + 2 − 1 = 11.
      return CartHelper.CartSummaryView.orZero(this.checkoutSummary, this.order.items_tax_sum).add(CartHelper.CartSummaryView.orZero(this.checkoutSummary, this.order.shipping_tax)).subtract(CartHelper.CartSummaryView.orZero(this.checkoutSummary, this.order.coupon_discount_tax));
   }


   @Override
   public BigDecimal getTotalAmount() {
      // Taken straight from the order, not recomputed from the parts above.
      return this.order.items_total_sum;
   }


   @Override
   public boolean hasCoupon() {
      // True when any of the three discount amounts is above zero, compared as doubles.
      return CartHelper.CartSummaryView.orZero(this.checkoutSummary, this.order.coupon_discount_sum).doubleValue() > 0.0 || CartHelper.CartSummaryView.orZero(this.checkoutSummary, this.order.coupon_discount_tax).doubleValue() > 0.0 || CartHelper.CartSummaryView.orZero(this.checkoutSummary, this.order.order_discount).doubleValue() > 0.0;
   }


   @Override
   public CartBackend getCartBackend() {
      return null;
   }


   @Override
   public Currency getCurrency() {
      return this.order.currency_code;
   }


   @Override
   public String getMerchantName() {
      Merchant merchant = this.order.merchant;
      // An empty name is reported as null, the same as a missing merchant.
      return merchant != null && !TextUtils.isEmpty(merchant.getName()) ? this.order.merchant.getName() : null;
   }


   @Override
   public String getMerchantDescription() {
      Merchant merchant = this.order.merchant;
      return merchant != null && !TextUtils.isEmpty(merchant.getDescription()) ? this.order.merchant.getDescription() : null;
   }


   @Override
   public Long getMerchantId() {
      Merchant merchant;
      return (merchant = this.order.merchant) != null ? Long.valueOf(merchant.getId()) : null;
   }


   @Override
   public Uri getMerchantImageUri() {
      MerchantBackend merchant;
      if ((merchant = this.order.merchant) != null) {
         WineImageBackend image;
         if ((image = merchant.image) != null) {
            ImageVariations variations;
            if ((variations = image.variations) != null) {
               // A null merchant, image or variations at any step gives null.
               return variations.medium_square;
            }
         }
      }

      return null;
   }


   @Override
   public boolean isTaxEstimate() {
      return false;
   }


   @Override
   public String getShippingCountry() {
      Shipping shipping;
      if ((shipping = this.order.shipping) != null) {
         Address address;
         if ((address = shipping.address) != null) {
            return address.country;
         }
      }
      return null;
   }


   @Override
   public String getShippingState() {
      Shipping shipping;
      if ((shipping = this.order.shipping) != null) {
         Address address;
         if ((address = shipping.address) != null) {
            return address.state;
         }
      }
      return null;
   }


   @Override
   public String getShippingZip() {
      Shipping shipping;
      if ((shipping = this.order.shipping) != null) {
         Address address;
         if ((address = shipping.address) != null) {
            return address.zip;
         }
      }
      return null;
   }


   @Override
   public int getItemCount3() {
      // Unlike hasItems this does not check for a null items list, so callers check hasItems
      // first.
      return this.order.items.size();
   }


   @Override
   public CartHelper.CartSummaryView.CartItemData getItem(int position) {
      PurchaseItem item = this.order.items.get(position);
      PurchaseOrder purchaseOrder = this.order;
      // A new wrapper is built on each call. It carries the order's tax-included flag and
      // currency, so each item is priced the same way as the totals.
      return new PurchaseItemAmount(item, purchaseOrder.items_tax_included, purchaseOrder.currency_code);
   }


   @Override
   public boolean itemsTaxIncluded() {
      return this.order.items_tax_included;
   }


   @Override
   public boolean isMerchantVisible() {
      MerchantBackend merchant = this.order.merchant;
      // Shown only for a merchant that is present, not hidden, and accepted by
      // CartRepository.isMerchantEnabled.
      return merchant != null && !merchant.hidden && CartRepository.isMerchantEnabled(merchant);

   }


   @Override
   public boolean showPlusBanner() {
      return false;
   }


   @Override
   public PurchaseOrder getPurchaseOrder() {
      return this.order;
   }


   @Override
   public PurchaseOrderFull getPurchaseOrderFull() {
      return null;
   }
}
