package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MerchandizingConfig implements Serializable {

    @SerializedName("campaign_id")
    public String campaignId;

    @SerializedName("location")
    public MerchandizingConfig.Location location;

    public enum Section {
        @SerializedName("top")
        TOP,
        @SerializedName("above_supercards")
        ABOVE_SUPERCARDS,
        @SerializedName("in_supercards")
        IN_SUPERCARDS,
        @SerializedName("below_supercards")
        BELOW_SUPERCARDS
    }

    public static class Location implements Serializable {
    }
}
