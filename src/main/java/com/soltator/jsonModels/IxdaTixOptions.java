/*
 * Holds one purchasable option as Gson reads it: price, bottle count, discount, shipping cost,
 * currency and position. Gson's built-in adapter reads the Currency from its code string. Object
 * fields stay null when their key is missing, while the int and float fields fall back to zero.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;

public class IxdaTixOptions implements Serializable {

    @SerializedName("discount_percentage")
    public Integer discountPercentage;

    @SerializedName("shipping_cost")
    public BigDecimal shippingCost;

    @SerializedName("currency_code")
    public Currency currencyCode;

    @SerializedName("bottle_count")
    public int bottleCount;

    @SerializedName("price")
    public BigDecimal price;

    @SerializedName("send_box_interval")
    public String sendBoxInterval;

    @SerializedName("average_price")
    public float averagePrice;

    @SerializedName("position")
    public int position;

    @SerializedName("discount_amount")
    public BigDecimal discountAmount;
}
