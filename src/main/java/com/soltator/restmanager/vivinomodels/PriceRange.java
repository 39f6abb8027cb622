package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PriceRange implements Serializable {

    @SerializedName("price_range")
    public String price_range;

    @SerializedName("defaults")
    public Range defaults;

    @SerializedName("currency")
    public String currency;
}
