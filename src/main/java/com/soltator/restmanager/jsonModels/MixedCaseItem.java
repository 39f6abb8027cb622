/*
 * One priced wine in a mixed case: the offer, in PriceAvailabilityResponse.Price form, and the
 * vintage it belongs to.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import java.io.Serializable;

public class MixedCaseItem implements Serializable {

    @SerializedName("price")
    public PriceAvailabilityResponse.Price price;

    @SerializedName("vintage")
    public VintageBackend vintage;
}
