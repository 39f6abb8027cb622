/*
 * A flavor keyword with its id, its name and a count.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FlavorKeyword implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("count")
    public int count;
}
