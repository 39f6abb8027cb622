/*
 * Holds the return and cancel URLs of a payment, keyed return_url and cancel_url.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PayPalRedirectUrls implements Serializable {

    @SerializedName("return_url")
    public String return_url;

    @SerializedName("cancel_url")
    public String cancel_url;
}
