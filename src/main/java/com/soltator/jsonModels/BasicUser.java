package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class BasicUser implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("alias")
    public String alias;

    @SerializedName("image")
    public WineImage image;

    @SerializedName("user_statistics")
    public List<Object> userStatistics;

    @SerializedName("visibility")
    public String visibility;

    @SerializedName("user_relationship")
    public String userRelationship;

    public static class WineImage implements Serializable {
    }
}
