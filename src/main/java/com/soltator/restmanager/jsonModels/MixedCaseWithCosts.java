package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.math.BigDecimal;
import java.util.Currency;

/** A mixed case (a club box) with what it costs: its shop, wines and total come from MixedCase. */
public class MixedCaseWithCosts extends MixedCase {

    @SerializedName("discount")
    public BigDecimal discount;

    @SerializedName("shipping_cost")
    public BigDecimal shippingCost;

    @SerializedName("currency_code")
    public Currency currencyCode;

    @SerializedName("includes_tax")
    public boolean includesTax;

    @SerializedName("tax_total")
    public BigDecimal taxTotal;

    @SerializedName("tax_estimate")
    public boolean taxEstimate;

    public boolean isTaxEstimate() {
        return taxEstimate;
    }

    /** True when both cases hold the same priced items in the same quantities, in the same order. */
    public boolean sameContents(MixedCaseWithCosts other) {
        if (other == null || contents == null || other.contents == null || contents.size() != other.contents.size()) {
            return false;
        }
        for (int i = 0; i < contents.size(); i++) {
            MixedContent a = contents.get(i);
            MixedContent b = other.contents.get(i);
            if (a == null || b == null || a.quantity != b.quantity) {
                return false;
            }
            Object priceA = a.item != null && a.item.price != null ? a.item.price.id : null;
            Object priceB = b.item != null && b.item.price != null ? b.item.price.id : null;
            if (!java.util.Objects.equals(priceA, priceB)) {
                return false;
            }
        }
        return true;
    }
}
