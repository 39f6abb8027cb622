/*
 * One vintage paired with its price. Gson reads them from "vintage" and "price"; a missing key
 * leaves its field null.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import java.io.Serializable;

public class MatchBackend implements Serializable {

    @SerializedName("vintage")
    public VintageBackend vintage;

    @SerializedName("price")
    public PriceAvailabilityResponse.Price price;
}
