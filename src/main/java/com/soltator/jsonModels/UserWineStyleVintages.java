package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserWineStyleVintages implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("rating")
    public float rating;

    @SerializedName("note")
    public String note;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("vintage")
    public String vintage;

    public Long getId() {
        return id;
    }

    public float getRating() {
        return rating;
    }

    public String getNote() {
        return note;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getVintage() {
        return vintage;
    }
}
