package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

public class MixedCaseWithCosts implements Serializable {

    @SerializedName("contents")
    public List<MixedContent> contents;

    @SerializedName("discount")
    public int discount;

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
}
