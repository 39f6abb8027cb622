/*
 * Extends Vintage with its image, wine, ranking and statistics. The wine nests further objects, so
 * one vintage response yields its whole object tree.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Vintage;
import java.io.Serializable;

public class VintageBackend extends Vintage implements Serializable {

    @SerializedName("image")
    public WineImageBackend image;

    @SerializedName("wine")
    public WineBackend wine;

    @SerializedName("ranking")
    public com.soltator.databasemanager.vivinomodels.VintageRanking ranking;

    @SerializedName("statistics")
    public com.soltator.databasemanager.vivinomodels.VintageStatistics statistics;
}
