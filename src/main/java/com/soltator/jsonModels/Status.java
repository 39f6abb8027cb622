package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

/**
 * Status of a purchase order; Unknown stands for a status that could not be read.
 */
public enum Status {
    @SerializedName("New")
    New,
    @SerializedName("Confirmed")
    Confirmed,
    @SerializedName("Cancelled")
    Cancelled,
    @SerializedName("Awaiting_Payment_Auth")
    Awaiting_Payment_Auth,
    @SerializedName("Unknown")
    Unknown;
}
