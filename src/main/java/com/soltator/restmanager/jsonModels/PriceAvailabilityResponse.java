package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Map;

public class PriceAvailabilityResponse implements Serializable {

    @SerializedName("market")
    public MarketBackend market;

    @SerializedName("vintages")
    public Map<Long,PriceAvailabilityBackend> vintages;

    public static class Median implements Serializable {
        public float amount;
        public PriceAvailabilityType type;
    }

    public static class Price implements Serializable {
        public long id;
        public float amount;
        public Float discounted_from;
        public Currency currency;
        public PriceAvailabilityType type;
        public Float xms;
        public ArrayList<String> price_group_id;
    }
}
