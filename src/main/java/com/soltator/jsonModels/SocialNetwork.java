package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum SocialNetwork {
    @SerializedName("facebook")
    facebook,
    @SerializedName("twitter")
    twitter,
    @SerializedName("google")
    google;
}
