/*
 * Gson model of where shipping is allowed: a country choice list and a state choice list.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ValidShippingLocations implements Serializable {

    @SerializedName("country")
    public FieldListEntry country;

    @SerializedName("state")
    public FieldListEntry state;
}
