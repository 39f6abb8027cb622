package com.soltator.models;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

/**
 * One wine of an editorial text, named by its vintage id; the wine and its price are loaded
 * when the item is shown (callComplete once the load has run, successful or not).
 */
public class OneVintage extends ChapterContentItemBase {
    @SerializedName("vintage_id")
    public long vintageId;

    public transient boolean callComplete;
    public transient Vintage vintage;
    public transient CheckoutPriceBackend checkoutPrice;
    public transient PriceAvailabilityType priceAvailabilityType;
}
