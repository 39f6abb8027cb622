package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CountryManager implements Serializable {

    @SerializedName("user")
    public User user;

    public static class User implements Serializable {
    }
}
