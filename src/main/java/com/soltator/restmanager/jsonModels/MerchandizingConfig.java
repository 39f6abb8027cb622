package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MerchandizingConfig implements Serializable {

    @SerializedName("campaign_id")
    public String campaignId;

    @SerializedName("location")
    public MerchandizingConfig.Location location;

    public static class Section implements Serializable {
    }

    public static class Location implements Serializable {
    }
}
