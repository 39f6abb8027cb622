/*
 * Wraps the list found under "pickup_locations". The list is null when that key is missing.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PickupLocations implements Serializable {

    @SerializedName("pickup_locations")
    public List<PickupLocation> pickupLocations;
}
