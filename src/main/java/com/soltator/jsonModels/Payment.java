package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashMap;

public class Payment implements Serializable {

    @SerializedName("address")
    public String address;

    @SerializedName("full_address")
    public HashMap<String, String> fullAddress;
}
