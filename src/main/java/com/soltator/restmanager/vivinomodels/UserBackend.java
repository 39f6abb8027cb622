/*
 * Extends User with the relationship to the viewer, statistics, name fields, email, and a profile
 * and background image. Gson reads all of them from their snake_case keys; any field whose key is
 * missing stays null.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import java.io.Serializable;

public class UserBackend extends User implements Serializable {

    @SerializedName("relationship")
    public UserRelationship relationship;

    @SerializedName("statistics")
    public UserStatistics statistics;

    @SerializedName("image")
    public WineImageBackend image;

    @SerializedName("email")
    public String email;

    @SerializedName("first_name")
    public String first_name;

    @SerializedName("last_name")
    public String last_name;

    /**
     * This shares the image type with "image" but is read from its own key, so either one can be
     * present without the other.
     */
    @SerializedName("background_image")
    public WineImageBackend background_image;
}
