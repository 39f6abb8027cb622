/*
 * Describes one line of a purchase: the vintage, its unit price, unit and bottle counts, total
 * amount and the price listing.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import java.io.Serializable;

public class PurchaseItem implements Serializable {

    @SerializedName("vintage")
    public VintageBackend vintage;

    @SerializedName("total_amount")
    public java.math.BigDecimal total_amount;

    @SerializedName("unit_price")
    public java.math.BigDecimal unit_price;

    /**
     * A separate count from bottleCount; both read zero when their key is absent.
     */
    @SerializedName("unit_count")
    public int unit_count;

    @SerializedName("bottle_count")
    public int bottleCount;

    @SerializedName("price_listing")
    public PriceListing price_listing;
}
