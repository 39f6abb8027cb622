/*
 * Holds a question, its answer strings and the last score, wrapped in NetPromoterScoreBasic so a
 * missing score stays null.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class NetPromoterScore implements Serializable {

    @SerializedName("last_score")
    public NetPromoterScoreBasic last_score;

    @SerializedName("answers")
    public List<String> answers;

    @SerializedName("question")
    public String question;
}
