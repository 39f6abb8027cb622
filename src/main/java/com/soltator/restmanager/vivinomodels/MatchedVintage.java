package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import java.io.Serializable;

/** A vintage offered as an alternative to the one viewed, with its price and the strategy that matched it. */
public class MatchedVintage implements Serializable {

    @SerializedName("vintage")
    public VintageBackend vintage;

    @SerializedName("price")
    public PriceAvailabilityResponse.Price price;

    @SerializedName("matched_strategy")
    public String matchedStrategy;
}
