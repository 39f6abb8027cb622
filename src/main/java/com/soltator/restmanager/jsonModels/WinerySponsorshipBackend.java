/*
 * A winery sponsorship as read from JSON: the winery id, an image and a text extract.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import java.io.Serializable;

public class WinerySponsorshipBackend implements Serializable {

    @SerializedName("winery_id")
    public Long wineryId;

    @SerializedName("image")
    public WineImageBackend image;

    @SerializedName("extract")
    public String extract;
}
