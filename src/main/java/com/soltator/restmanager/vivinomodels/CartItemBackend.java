/*
 * One cart line as the server returns it: the vintage, price details, bottle count, seen image and
 * vintage id, a validity flag and a subtotal.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CartItemBackend implements Serializable {

    @SerializedName("vintage")
    public VintageBackend vintage;

    @SerializedName("valid")
    public boolean valid;

    @SerializedName("price_id")
    public Long price_id;

    @SerializedName("seen_image")
    public String seen_image;

    @SerializedName("seen_vintage_id")
    public Long seen_vintage_id;

    @SerializedName("id")
    public Long id;

    @SerializedName("price")
    public CheckoutPriceBackend price;

    @SerializedName("bottle_count")
    public int bottle_count;

    /**
     * subtotal_amount and bottle_count are primitives, so they read 0 when absent.
     */
    @SerializedName("subtotal_amount")
    public float subtotal_amount;
}
