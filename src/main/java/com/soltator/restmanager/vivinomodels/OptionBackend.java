/*
 * A named option with an integer id. A missing id reads as 0.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OptionBackend implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("id")
    public int id;
}
