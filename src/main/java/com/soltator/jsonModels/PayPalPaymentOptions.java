/*
 * Wraps the return and cancel URLs sent under paypal in a Payment.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PayPalPaymentOptions implements Serializable {

    @SerializedName("redirect_urls")
    public PayPalRedirectUrls redirect_urls;
}
