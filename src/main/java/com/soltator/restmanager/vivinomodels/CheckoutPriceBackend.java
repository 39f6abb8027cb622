/*
 * Price details at checkout: amount and currency, bottle type, deal, discount, stock and sales
 * counts, vintage id, a message and addresses.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.Deal;

import java.io.Serializable;
import java.util.Currency;

public class CheckoutPriceBackend implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("currency")
    public Currency currency;

    /**
     * amount is the only primitive number here; the other numbers are boxed and stay null when the
     * JSON lacks them.
     */
    @SerializedName("amount")
    public float amount;

    @SerializedName("bottle_type_id")
    public Long bottle_type_id;

    @SerializedName("deal")
    public Deal deal;

    @SerializedName("discount_from_price")
    public Float discount_from_price;

    @SerializedName("inventory_bottles_count")
    public Integer inventory_bottles_count;

    @SerializedName("bottles_sold_count")
    public Integer bottles_sold_count;

    @SerializedName("vintage_id")
    public Long vintage_id;

    @SerializedName("message")
    public String message;

    @SerializedName("importer_address")
    public String importer_address;

    @SerializedName("producer_address")
    public String producer_address;
}
