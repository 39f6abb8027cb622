package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.Address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Shipping implements Serializable {

    @SerializedName("address")
    public Address address;

    @SerializedName("email")
    public String email;
}
