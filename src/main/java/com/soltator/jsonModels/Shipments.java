/*
 * Wraps the list of a purchase order's shipments; null when the key is missing.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Shipments implements Serializable {

    @SerializedName("shipments")
    public List<Shipment> shipments;
}
