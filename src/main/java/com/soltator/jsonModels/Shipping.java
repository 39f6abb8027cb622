/*
 * Holds the shipping details of a purchase order: an email and the address, both as an Address and
 * as a string map.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.Address;
import java.io.Serializable;
import java.util.HashMap;

public class Shipping implements Serializable {

    @SerializedName("address")
    public Address address;

    @SerializedName("email")
    public String email;

    @SerializedName("full_address")
    public HashMap<String, String> fullAddress;
}
