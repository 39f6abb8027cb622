package com.soltator.requestbodies;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import java.io.Serializable;
import java.util.Currency;
import java.util.List;

public class Price implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("amount")
    public float amount;

    @SerializedName("currency")
    public Currency currency;

    @SerializedName("type")
    public PriceAvailabilityType type;

    @SerializedName("discounted_from")
    public String discounted_from;

    @SerializedName("price_group_id")
    public List<Object> price_group_id;

    @SerializedName("xms")
    public String xms;
}
