/*
 * Holds a market and, for each vintage, its merchants, prices and availability; each entry also
 * has its own market field.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class WineIndexCheckoutPricesAndAvailability implements Serializable {

    @SerializedName("vintages")
    public List<MerchantCheckoutPricesAndAvailability> vintages;

    @SerializedName("market")
    public com.soltator.restmanager.jsonModels.MarketBackend market;
}
