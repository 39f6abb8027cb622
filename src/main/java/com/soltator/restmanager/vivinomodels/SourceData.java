/*
 * A price with its type label. The price is a boxed Double, so a missing value reads as null, not
 * 0.0.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SourceData implements Serializable {

    @SerializedName("price")
    public Double price;

    @SerializedName("price_type")
    public String priceType;

}
