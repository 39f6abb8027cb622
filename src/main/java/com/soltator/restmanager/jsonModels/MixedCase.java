package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MixedCase implements Serializable {

    @SerializedName("merchant_id")
    public Long merchantId;

    @SerializedName("total_price")
    public float totalPrice;

    @SerializedName("average_rating")
    public float averageRating;

    @SerializedName("qualify_free_shipping")
    public boolean qualifyFreeShipping;

    @SerializedName("contents")
    public List<MixedContent> contents;
}
