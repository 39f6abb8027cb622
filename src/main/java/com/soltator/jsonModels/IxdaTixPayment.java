/*
 * Carries a saved payment: its id, a setup intent id with its client secret, and the card's last
 * four digits and brand.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IxdaTixPayment implements Serializable {

    @SerializedName("payment_id")
    public Long paymentId;

    @SerializedName("setupintent_id")
    public String setupintentId;

    @SerializedName("client_secret")
    public String clientSecret;

    @SerializedName("last4")
    public String last4;

    @SerializedName("brand")
    public String brand;
}
