package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How a discover section lays out its items (Section.layout).
 */
public enum LayoutType implements Serializable {
    @SerializedName("full_width_pill") FULL_WIDTH_PILL,
    @SerializedName("double_pill") DOUBLE_PILL,
    @SerializedName("double_card") DOUBLE_CARD,
    @SerializedName("full_width_then_double_card") FULL_WIDTH_THEN_DOUBLE_CARD
}
