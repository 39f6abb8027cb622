package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SignalType implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("active")
    public boolean active;

    public static class Name implements Serializable {
    }
}
