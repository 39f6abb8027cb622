package com.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class UserAdventures implements Serializable {

    @SerializedName("adventures")
    public List<UserAdventure> adventures;

    public static class UserAdventure implements Serializable {
    }
}
