/*
 * Holds a referral's claim link and short link code, both as plain strings.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Referral implements Serializable {

    @SerializedName("claim_link")
    public String claim_link;

    @SerializedName("short_link_code")
    public String short_link_code;
}
