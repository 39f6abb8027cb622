/*
 * A user's rating summary for one region: region and level ids, average and count. A missing
 * average or count reads as 0.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserRatedRegionBackend implements Serializable {

    @SerializedName("region_id")
    public Long regionId;

    @SerializedName("level_id")
    public Long levelId;

    @SerializedName("ratings_average")
    public float ratingsAverage;

    @SerializedName("ratings_count")
    public int ratingsCount;
}
