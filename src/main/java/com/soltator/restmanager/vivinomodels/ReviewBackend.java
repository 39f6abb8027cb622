package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.jsonModels.ActivityItemBase;
import java.io.Serializable;

public class ReviewBackend extends Review implements Serializable {

    @SerializedName("user")
    public User user;

    @SerializedName("vintage")
    public Vintage vintage;

    @SerializedName("activity")
    public ActivityItemBase activity;

    public static class User implements Serializable {
    }

    public static class Vintage implements Serializable {
    }
}
