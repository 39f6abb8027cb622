/*
 * Holds a match percentage and a status string; an absent percentage reads as zero.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MatchPercentageBackend implements Serializable {

    @SerializedName("match_percentage")
    public int matchPercentage;

    @SerializedName("status")
    public String status;
}
