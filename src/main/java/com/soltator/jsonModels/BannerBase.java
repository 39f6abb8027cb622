package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.models.BannerType;

import java.io.Serializable;

/** The banner as the server sends it; BannerAdapter reads it first and builds the Banner from it. */
public class BannerBase implements Serializable {

    @SerializedName("action")
    public BannerAction action;

    @SerializedName("type")
    public BannerType type;

    @SerializedName("payload")
    public Object payload;
}
