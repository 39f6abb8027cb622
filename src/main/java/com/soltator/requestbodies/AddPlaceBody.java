package com.soltator.requestbodies;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AddPlaceBody implements Serializable {

    public enum Type {
        @SerializedName("onlineshop")
        onlineshop,
        @SerializedName("location")
        location
    }

    public Type type;
    public String name;
    public String website;

    public AddPlaceBody(Type type, String name, String website) {
        this.type = type;
        this.name = name;
        this.website = website;
    }
}
