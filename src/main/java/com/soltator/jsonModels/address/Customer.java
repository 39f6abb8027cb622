/*
 * Holds a customer's saved payment method: the card's last four digits and brand, its expiry, and
 * the payment method's type and id.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Customer implements Serializable {

    @SerializedName("last4")
    public String last4;

    @SerializedName("brand")
    public String brand;

    @SerializedName("stripe_payment_method_type")
    public PaymentMethod stripePaymentMethodType;

    @SerializedName("stripe_payment_method_id")
    public String stripePaymentMethodId;

    /**
     * Kept as a string, while expYear is an int that reads 0 when absent.
     */
    @SerializedName("exp_month")
    public String expMonth;

    @SerializedName("exp_year")
    public int expYear;
}
