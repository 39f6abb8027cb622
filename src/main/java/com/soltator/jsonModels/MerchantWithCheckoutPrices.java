/*
 * Pairs one merchant with its checkout prices; it is the element type of merchants_with_prices,
 * and prices stays null when absent.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import java.io.Serializable;
import java.util.ArrayList;

public class MerchantWithCheckoutPrices implements Serializable {

    @SerializedName("prices")
    public ArrayList<CheckoutPriceBackend> prices;

    @SerializedName("merchant")
    public MerchantBackend merchant;
}
