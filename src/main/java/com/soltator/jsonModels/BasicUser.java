/*
 * A short user record: id, alias, image, visibility, relationship and a nested statistics block.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import java.io.Serializable;
import java.util.List;

public class BasicUser implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("alias")
    public String alias;

    @SerializedName("image")
    public WineImageBackend image;

    @SerializedName("user_statistics")
    public UserStatistics userStatistics;

    @SerializedName("visibility")
    public UserVisibility visibility;

    @SerializedName("user_relationship")
    public UserRelationship userRelationship;

    /**
     * Ratings and followers counts, each 0 when absent; the whole block is null when
     * user_statistics is missing.
     */
    public static class UserStatistics implements Serializable {
        @SerializedName("ratings_count")
        public int ratingsCount;

        @SerializedName("followers_count")
        public int followersCount;
    }
}
