/*
 * Two ranges and a currency read from JSON. Gson parses the currency from its code string.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Currency;

public class PriceRange implements Serializable {

    @SerializedName("price_range")
    public Range price_range;

    @SerializedName("defaults")
    public Range defaults;

    @SerializedName("currency")
    public Currency currency;
}
