package com.soltator.requestbodies;

// hand-written
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Currency;

/**
 * The price the user paid, as sent with a wine: taken from the local price record.
 */
public class Price implements Serializable {

    @SerializedName("amount")
    public Float amount;

    @SerializedName("currency")
    public Currency currency;

    public Price() {
    }

    public Price(com.soltator.databasemanager.vivinomodels.Price price) {
        this.amount = price.getAmount();
        this.currency = price.getCurrency();
    }
}
