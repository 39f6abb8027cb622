/*
 * Carries whether rating is allowed and a date to ask again; can_rate reads false when absent.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Date;

public class NetPromoterPrompt implements Serializable {

    @SerializedName("can_rate")
    public boolean can_rate;

    @SerializedName("ask_again_at")
    public Date ask_again_at;
}
