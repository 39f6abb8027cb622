/*
 * Extends WineImage with its per-size addresses, held in ImageVariations.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.WineImage;
import java.io.Serializable;

public class WineImageBackend extends WineImage implements Serializable {

    @SerializedName("variations")
    public ImageVariations variations;
}
