package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Extra implements Serializable {

    @SerializedName("description")
    public String description;

    @SerializedName("total_amount")
    public float total_amount;

    @SerializedName("unit_price")
    public float unit_price;

    @SerializedName("unit_count")
    public int unit_count;
}
