package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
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
    public List<Object> userStatistics;

    @SerializedName("visibility")
    public String visibility;

    @SerializedName("user_relationship")
    public String userRelationship;
}
