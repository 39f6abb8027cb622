package com.soltator.requestbodies;

// hand-written
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Why a club box is skipped: the reason picked and the user's feedback.
 */
public class SkipForm implements Serializable {

    @SerializedName("reason_id")
    public Integer reason_id;

    @SerializedName("feedback")
    public String feedback;

    public SkipForm(Integer reason_id, String feedback) {
        this.reason_id = reason_id;
        this.feedback = feedback;
    }
}
