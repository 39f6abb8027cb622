/*
 * Gson maps facebook, google and twitter to the same-named constants; other strings read null.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum SocialNetwork {
    @SerializedName("facebook")
    facebook,
    @SerializedName("google")
    google,
    @SerializedName("twitter")
    twitter;
}
