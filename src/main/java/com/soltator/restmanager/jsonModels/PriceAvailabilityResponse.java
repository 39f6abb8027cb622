package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Map;

public class PriceAvailabilityResponse implements Serializable {

    @SerializedName("market")
    public MarketBackend market;

    @SerializedName("vintages")
    public Map<Long,PriceAvailabilityBackend> vintages;

    public static class Median implements Serializable {
    }

    public static class Price implements Serializable {
    }
}
