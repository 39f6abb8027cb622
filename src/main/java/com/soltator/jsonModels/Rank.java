/*
 * Holds one user's place in a ranking: current and previous rank, a description and a view type. A
 * missing rank is null, while a missing previous_rank reads 0.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.UserBackend;
import java.io.Serializable;

public class Rank implements Serializable {

    @SerializedName("user")
    public UserBackend user;

    @SerializedName("item_view_type")
    public int item_view_type;

    @SerializedName("description")
    public String description;

    @SerializedName("rank")
    public Integer rank;

    @SerializedName("previous_rank")
    public int previous_rank;
}
