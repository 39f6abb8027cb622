/*
 * Gson model of prefill values: the address as a string-to-string map, and the customer.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class PrefillBase implements Serializable {

    @SerializedName("address")
    public HashMap<String, String> address;

    @SerializedName("customer")
    public Customer customer;
}
