package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Currency;

public class CheckoutPriceBackend implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("currency")
    public Currency currency;

    @SerializedName("amount")
    public float amount;

    @SerializedName("bottle_type_id")
    public Long bottle_type_id;

    @SerializedName("deal")
    public String deal;

    @SerializedName("discount_from_price")
    public float discount_from_price;

    @SerializedName("inventory_bottles_count")
    public int inventory_bottles_count;

    @SerializedName("bottles_sold_count")
    public int bottles_sold_count;

    @SerializedName("vintage_id")
    public Long vintage_id;

    @SerializedName("message")
    public String message;
}
