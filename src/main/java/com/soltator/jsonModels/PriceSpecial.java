package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The price of a listing; the order history reads its bottle type. */
public class PriceSpecial implements Serializable {

    @SerializedName("bottle_type_id")
    private Long bottle_type_id;

    public Long getBottle_type_id() {
        return bottle_type_id;
    }
}
