package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum AcquisitionSource {
    @SerializedName("organic")
    ORGANIC;
}
