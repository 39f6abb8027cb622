/*
 * One extra charge: description, total, unit price and unit count, with the amounts kept as exact
 * BigDecimal values.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.math.BigDecimal;

public class Extra implements Serializable {

    @SerializedName("description")
    public String description;

    @SerializedName("total_amount")
    public BigDecimal total_amount;

    @SerializedName("unit_price")
    public BigDecimal unit_price;

    @SerializedName("unit_count")
    public int unit_count;
}
