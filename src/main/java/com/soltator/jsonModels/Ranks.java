/*
 * Serializable list of rankings with a description, filled by Gson from the "rankings" and
 * "description" keys or through the two-argument constructor.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Ranks implements Serializable {

    private static final long serialVersionUID = -4389512772198771070L;

    @SerializedName("rankings")
    private List<Rank> rankings;

    @SerializedName("description")
    private String description;


    public Ranks(List<Rank> rankings, String description) {
        this.rankings = rankings;
        this.description = description;
    }

    public Ranks() {
    }

    public String getDescription() {
        return description;
    }

    /**
     * A null list is replaced by a new empty ArrayList that is stored on the instance, so callers
     * never get null and items they add stay in the object.
     */
    public List<Rank> getRankings() {
        if (rankings == null)
            rankings = new ArrayList<Rank>();
        return rankings;
    }
}
