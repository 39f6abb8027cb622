/*
 * A single grape filter value, read from varietal.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum GrapeFilter {
    @SerializedName("varietal")
    VARIETAL;
}
