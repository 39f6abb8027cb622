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

    /** A case of one merchant's contents: the entry's key is the merchant id, its value the contents. */
    public static MixedCase fromEntry(java.util.Map.Entry<Long, List<MixedContent>> entry) {
        MixedCase mixedCase = new MixedCase();
        mixedCase.merchantId = entry.getKey();
        mixedCase.contents = entry.getValue();
        return mixedCase;
    }
}
