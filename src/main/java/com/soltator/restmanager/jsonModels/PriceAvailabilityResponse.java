/*
 * Price lookup answer read from JSON: the market, and a map of entries keyed by Long ids parsed
 * from the JSON object's keys. Median and Price are the nested shapes that
 * PriceAvailabilityBackend and MixedCaseItem reuse.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;

public class PriceAvailabilityResponse implements Serializable {

    @SerializedName("market")
    public MarketBackend market;

    @SerializedName("vintages")
    public Map<Long,PriceAvailabilityBackend> vintages;

    public static class Median implements Serializable {
        @SerializedName("amount")
        public float amount;

        @SerializedName("type")
        public PriceAvailabilityType type;
    }

    public static class Price implements Serializable {
        @SerializedName("id")
        public long id;

        @SerializedName("amount")
        public float amount;

        /**
         * discounted_from is a primitive float, so 0 stands for both a missing value and a real
         * zero. xms is boxed and can be null.
         */
        @SerializedName("discounted_from")
        public float discounted_from;

        @SerializedName("currency")
        public Currency currency;

        @SerializedName("type")
        public PriceAvailabilityType type;

        @SerializedName("price_group_id")
        public ArrayList<String> price_group_id;

        @SerializedName("xms")
        public Float xms;
    }
}
