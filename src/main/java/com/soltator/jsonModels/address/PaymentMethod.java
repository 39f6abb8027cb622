package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of the payment method a customer has saved with Stripe.
 */
public enum PaymentMethod {
    @SerializedName("card")
    CARD,
    @SerializedName("sepa_debit")
    SEPA_DEBIT;
}
