package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

public class MixedCaseWithCosts implements Serializable {

    @SerializedName("merchant_id")
    public Long merchantId;

    @SerializedName("contents")
    public List<MixedContent> contents;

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

    @SerializedName("total_price")
    public float totalPrice;

    @SerializedName("qualify_free_shipping")
    public boolean qualifyFreeShipping;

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

    /** The box as a mixed case (its shop, wines and total), for the screens that show a case. */
    public MixedCase toMixedCase() {
        MixedCase box = new MixedCase();
        box.merchantId = merchantId;
        box.contents = contents;
        box.totalPrice = totalPrice;
        return box;
    }
}
