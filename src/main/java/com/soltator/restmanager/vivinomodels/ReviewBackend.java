/*
 * Extends Review with its author, the vintage it rates and an activity item. Each is read from its
 * own key and stays null when absent.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.jsonModels.ActivityItemBase;
import java.io.Serializable;

public class ReviewBackend extends Review implements Serializable {

    @SerializedName("user")
    public UserBackend user;

    @SerializedName("vintage")
    public VintageBackend vintage;

    @SerializedName("activity")
    public ActivityItemBase activity;
}
