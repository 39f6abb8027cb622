/*
 * Adapts a purchase item to the cart summary's line data. The subtotal, item count and vintage
 * come from the item, and the caller supplies the currency. Every line reports itself valid and
 * without a discount.
 */
package app.campaign2;

import com.soltator.jsonModels.PurchaseItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.campaign2.CartHelper.CartSummaryView.CartItemData;

import java.math.BigDecimal;
import java.util.Currency;

public final class PurchaseItemAmount implements CartItemData {
    
    public PurchaseItemAmount(PurchaseItem item, boolean cost, Currency currency) {
        this.item = item;
        this.useTotal = cost;
        this.currency = currency;
    }

    public final PurchaseItem item;
    public final boolean useTotal;
    public final Currency currency;
    
    @Override
    public BigDecimal getLineSubtotal() {
        // When useTotal is set, the item's own total_amount is returned unchanged; otherwise the
        // result is unit price times unit count, for example 12.50 × 3 = 37.50.
        return this.useTotal 
               ? item.total_amount 
               : item.unit_price.multiply(BigDecimal.valueOf(item.unit_count));
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }

    @Override
    public int getItemCount() {
        // The count comes from bottleCount, not from the unit_count used in the subtotal.
        return item.bottleCount;
    }

    @Override
    public VintageBackend getVintage() {
        return item.vintage;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean hasDiscount() {
        return false;
    }

    @Override
    public BigDecimal getDiscountTotal() {
        return null;
    }
}
