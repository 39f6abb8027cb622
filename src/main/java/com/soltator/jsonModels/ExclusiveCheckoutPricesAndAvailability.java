/*
 * A list of checkout prices; it is null, not empty, when the JSON lacks prices.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import java.io.Serializable;
import java.util.ArrayList;

public class ExclusiveCheckoutPricesAndAvailability implements Serializable {

    @SerializedName("prices")
    public ArrayList<CheckoutPriceBackend> prices;
}
