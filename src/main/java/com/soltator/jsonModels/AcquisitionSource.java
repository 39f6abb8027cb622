package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum AcquisitionSource {
    @SerializedName("organic")
    ORGANIC;

    /** The source named in a deep link, ORGANIC when there is none or it is unknown. */
    public static AcquisitionSource getEnum(String value) {
        for (AcquisitionSource source : values()) {
            if (source.name().equalsIgnoreCase(value)) return source;
        }
        return ORGANIC;
    }
}
