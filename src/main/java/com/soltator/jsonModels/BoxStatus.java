/*
 * The states of a box, read from their lowercase JSON names.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.util.Locale;

public enum BoxStatus {
    @SerializedName("building")
    BUILDING,
    @SerializedName("ready")
    READY,
    @SerializedName("delivered")
    DELIVERED,
    @SerializedName("skipped")
    SKIPPED,
    @SerializedName("scheduled")
    SCHEDULED,
    @SerializedName("shipped")
    SHIPPED,
    @SerializedName("issue_generation")
    ISSUE_GENERATION,
    @SerializedName("preview_error")
    PREVIEW_ERROR;

    public String getTrackingName() {
        // Lowercased with an English locale so the device locale cannot change any letters; for
        // example, ISSUE_GENERATION gives issue_generation.
        return name().toLowerCase(java.util.Locale.ENGLISH);
    }
}
