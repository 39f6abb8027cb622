/*
 * Holds only a wine's id; a missing key reads as zero.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LightWine implements Serializable {

    @SerializedName("id")
    public long id;
}
