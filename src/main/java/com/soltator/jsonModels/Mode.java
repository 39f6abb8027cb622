/*
 * Gson reads listed and temporary into these; other strings give null.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum Mode {
    @SerializedName("listed")
    LISTED,
    @SerializedName("temporary")
    TEMPORARY;
}
