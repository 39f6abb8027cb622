/*
 * A box preview: the merchant id, null when absent, and the box's items.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class BoxPreview implements Serializable {

    @SerializedName("merchant_id")
    public Long merchantId;

    @SerializedName("items")
    public List<IxdaTixItem> items;
}
