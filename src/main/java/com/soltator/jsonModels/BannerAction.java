/*
 * Banner actions, read from the strings skip and click.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum BannerAction {
    @SerializedName("skip")
    skip,
    @SerializedName("click")
    click;
}
