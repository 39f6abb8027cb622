/*
 * Price and availability for one vintage as read from JSON: the price offer, a median, a discount,
 * addresses, a type and a currency, with a minimal vintage reference.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import java.io.Serializable;
import java.util.ArrayList;

public class PriceAvailabilityBackend implements Serializable {

    @SerializedName("price")
    public PriceAvailabilityResponse.Price price;

    @SerializedName("vintage")
    public MyVintage vintage;

    @SerializedName("median")
    public PriceAvailabilityResponse.Median median;

    @SerializedName("importer_address")
    public String importer_address;

    @SerializedName("producer_address")
    public String producer_address;

    /**
     * discount_from_price is boxed and null when absent, whereas amount is a primitive float that
     * reads 0.
     */
    @SerializedName("discount_from_price")
    public Float discount_from_price;

    @SerializedName("amount")
    public float amount;

    @SerializedName("id")
    public Long id;

    @SerializedName("type")
    public PriceAvailabilityType type;

    @SerializedName("xms")
    public String xms;

    @SerializedName("price_group_id")
    public ArrayList<String> price_group_id;

    @SerializedName("location")
    public String location;

    /**
     * currency here is a plain String, unlike the Currency objects in
     * PriceAvailabilityResponse.Price.
     */
    @SerializedName("currency")
    public String currency;

    /**
     * Only the vintage's id and year, with the year kept as text.
     */
    public static class MyVintage implements Serializable {
        @SerializedName("id")
        public long id;

        @SerializedName("year")
        public String year;

        public long getId() {
            return id;
        }
    }
}
