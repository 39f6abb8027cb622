package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Rankings implements Serializable {

    @SerializedName("ranking")
    public String ranking;

    public String getRanking() {
        return ranking;
    }
}
