/*
 * Gson reads and writes the single constant as the JSON string "refused".
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum NetPromoterType {
    @SerializedName("refused")
    refused;
}
