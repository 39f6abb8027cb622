/*
 * Extends Merchant with shipping options, an image, and links and text read from JSON. Each field
 * maps to the key named in its annotation.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Merchant;
import java.io.Serializable;
import java.util.List;

public class MerchantBackend extends Merchant implements Serializable {

    @SerializedName("shipping_options")
    public ShippingOptions shipping_options;

    /**
     * This is a primitive, so a missing "hidden" key reads as false.
     */
    @SerializedName("hidden")
    public boolean hidden;

    @SerializedName("image")
    public WineImageBackend image;

    @SerializedName("impressum_url")
    public String impressum_url;

    @SerializedName("tos_url")
    public String tos_url;

    @SerializedName("shipping_estimate")
    public String shipping_estimate;

    /**
     * Returns the stored text unchanged, or null when the server sent none.
     */
    public String getShipping_estimate() {
        return shipping_estimate;
    }
}
