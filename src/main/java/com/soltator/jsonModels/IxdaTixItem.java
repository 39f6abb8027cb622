/*
 * Pairs a price id with a quantity; the constructor sets both, and Gson writes them as price_id
 * and quantity.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IxdaTixItem implements Serializable {

    @SerializedName("price_id")
    public long priceId;

    @SerializedName("quantity")
    public int quantity;

    public IxdaTixItem(long priceId, int quantity) {
        this.priceId = priceId;
        this.quantity = quantity;
    }
}
