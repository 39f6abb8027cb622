package com.soltator.restmanager.vivinomodels;

import android.net.Uri;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ImageVariations implements Serializable {

    @SerializedName("bottle_large")
    public Uri bottle_large;

    @SerializedName("small_square")
    public Uri small_square;

    @SerializedName("medium")
    public Uri medium;

    @SerializedName("large")
    public Uri large;

    @SerializedName("medium_square")
    public Uri medium_square;

    /** Local file of an image still uploading, shown until the server's sizes exist. */
    public Uri placeholder;
}
