/*
 * A banner payload that carries one email address.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BannerPayload implements Serializable {

    @SerializedName("email")
    public String email;
}
