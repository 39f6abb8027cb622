/*
 * Wraps a single Rank under ranking; getRanking returns it, null when absent.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Rankings implements Serializable {

    @SerializedName("ranking")
    public Rank ranking;

    public Rank getRanking() {
        return ranking;
    }
}
