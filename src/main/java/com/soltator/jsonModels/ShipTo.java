package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a country's address format needs to ship to it: whether a state and a postcode are asked
 * for, and the kind of delivery point (home, pickup point or locker).
 */
public class ShipTo implements Serializable {

    @SerializedName("state_required")
    public boolean state_required;

    @SerializedName("zip_required")
    public boolean zip_required;

    @SerializedName("type")
    public String type;
}
