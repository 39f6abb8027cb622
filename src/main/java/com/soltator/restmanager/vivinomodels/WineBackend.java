/*
 * Extends Wine with a nested winery, region and taste, plus lists of grape and food ids. Only ids
 * are held for grapes and foods.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Wine;
import java.io.Serializable;
import java.util.List;

public class WineBackend extends Wine implements Serializable {

    @SerializedName("winery")
    public WineryBackend winery;

    @SerializedName("region")
    public RegionBackend region;

    @SerializedName("grapes")
    public List<Long> grapes;

    @SerializedName("foods")
    public List<Long> foods;

    @SerializedName("taste")
    public TasteBackend taste;
}
