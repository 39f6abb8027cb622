package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Billing implements Serializable {

    @SerializedName("address")
    public Address address;

    public static class Address implements Serializable {
    }
}
