package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MarketBackend implements Serializable {

    @SerializedName("currency")
    public java.util.Currency currency;
}
