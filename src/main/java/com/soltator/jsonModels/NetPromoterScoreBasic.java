/*
 * Wraps a single score; being an Integer, it is null when absent.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NetPromoterScoreBasic implements Serializable {

    @SerializedName("score")
    public Integer score;
}
