/*
 * Extends Region with a background image, neighbouring regions, statistics and grape ids. Parent
 * and sub-regions are RegionBackend objects too, so Gson builds a tree of whatever depth the JSON
 * nests.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Region;
import java.io.Serializable;
import java.util.List;

public class RegionBackend extends Region implements Serializable {

    @SerializedName("background_image")
    public WineImageBackend background_image;

    /**
     * Each element may carry its own parent and sub-region lists.
     */
    @SerializedName("parent_regions")
    public List<RegionBackend> parentRegions;

    @SerializedName("sub_regions")
    public List<RegionBackend> subRegions;

    @SerializedName("statistics")
    public RegionBackend.Statistics statistics;

    /**
     * Grape ids only. The grape objects themselves are not held here.
     */
    @SerializedName("grapes")
    public List<Long> grapes;

    /**
     * Counts of wineries and wines, each 0 when missing.
     */
    public static class Statistics implements Serializable {
        @SerializedName("wineries_count")
        public int wineriesCount;

        @SerializedName("wines_count")
        public int winesCount;
    }
}
