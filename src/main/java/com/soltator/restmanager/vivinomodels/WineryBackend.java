/*
 * Extends Winery with a background image and statistics, each read from its key. Either one is
 * null when the key is absent.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.databasemanager.vivinomodels.WineryStatistics;
import java.io.Serializable;

public class WineryBackend extends Winery implements Serializable {

    @SerializedName("background_image")
    public WineImageBackend background_image;

    @SerializedName("statistics")
    public WineryStatistics statistics;
}
