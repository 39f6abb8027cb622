/*
 * Address precision for requests; its only value serializes as "full".
 */
package com.soltator.requestbodies;

import com.google.gson.annotations.SerializedName;

public enum AddressPrecision {
    @SerializedName("full")
    FULL;
}
