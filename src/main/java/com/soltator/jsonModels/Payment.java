/*
 * Holds the payment part of a purchase order body: an address, both as an Address and as a string
 * map, a card token and PayPal options.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.Address;
import java.io.Serializable;
import java.util.HashMap;

public class Payment implements Serializable {

    @SerializedName("address")
    public Address address;

    @SerializedName("full_address")
    public HashMap<String, String> fullAddress;

    @SerializedName("stripe_token")
    public String stripe_token;

    @SerializedName("paypal")
    public PayPalPaymentOptions paypal;
}
