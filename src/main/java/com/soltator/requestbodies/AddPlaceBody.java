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
}
