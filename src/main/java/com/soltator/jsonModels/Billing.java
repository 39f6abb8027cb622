/*
 * Billing data holding a single address.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.Address;
import java.io.Serializable;

public class Billing implements Serializable {

    @SerializedName("address")
    public Address address;
}
