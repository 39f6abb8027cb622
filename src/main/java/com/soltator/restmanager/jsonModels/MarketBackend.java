/*
 * The market's currency, which Gson reads from its currency-code string.
 */
package com.soltator.restmanager.jsonModels;

import java.util.Currency;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MarketBackend implements Serializable {

    @SerializedName("currency")
    public Currency currency;
}
