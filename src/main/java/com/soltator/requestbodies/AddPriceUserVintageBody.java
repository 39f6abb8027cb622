/*
 * Request body that carries a price for a user's wine under the "price" key.
 */
package com.soltator.requestbodies;

// hand-written
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddPriceUserVintageBody implements Serializable {

    @SerializedName("price")
    public Price price;

    public AddPriceUserVintageBody(Price price) {
        this.price = price;
    }
}
