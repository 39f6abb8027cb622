/*
 * Groups availability and a market with the merchants offering the item, each paired with its
 * checkout prices. WineIndexCheckoutPricesAndAvailability holds a list of these under vintages.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import java.io.Serializable;
import java.util.List;

public class MerchantCheckoutPricesAndAvailability implements Serializable {

    @SerializedName("availability")
    public PriceAvailabilityBackend availability;

    @SerializedName("merchants_with_prices")
    public List<MerchantWithCheckoutPrices> merchants_with_prices;

    @SerializedName("market")
    public MarketBackend market;
}
