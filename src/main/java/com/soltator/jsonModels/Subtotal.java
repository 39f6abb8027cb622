/*
 * Summarizes a checkout subtotal: the bottle count with its minimum and increment, the per-bottle
 * and per-liter price, the total, the currency as a plain string, the bottle type, the requested
 * price, other sizes and whether tax is included.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Subtotal implements Serializable {

    @SerializedName("bottle_count")
    public int bottleCount;

    @SerializedName("minimum_bottle_count")
    public int minimumBottleCount;

    /**
     * Primitive, so it reads 0 when absent, while pricePerLiter and subtotalAmount are boxed and
     * stay null.
     */
    @SerializedName("price_per_bottle")
    public float pricePerBottle;

    @SerializedName("currency")
    public String currency;

    @SerializedName("price_per_liter")
    public Float pricePerLiter;

    @SerializedName("promo_message")
    public String promoMessage;

    @SerializedName("subtotal_amount")
    public Float subtotalAmount;

    @SerializedName("bottle_type_id")
    public Long bottleTypeId;

    @SerializedName("requested_price_id")
    public Long requestedPriceId;

    @SerializedName("other_sizes")
    public List<com.soltator.restmanager.vivinomodels.CheckoutPriceBackend> otherSizes;

    @SerializedName("increment")
    public int increment;

    @SerializedName("price_includes_tax")
    public boolean priceIncludesTax;
}
