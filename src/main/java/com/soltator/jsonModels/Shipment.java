package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One shipment of a purchase order and where it can be tracked.
 */
public class Shipment implements Serializable {

    @SerializedName("tracking_number")
    public String tracking_number;

    @SerializedName("tracking_url")
    public String tracking_url;
}
