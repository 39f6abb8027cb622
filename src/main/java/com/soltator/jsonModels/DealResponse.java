package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import java.io.Serializable;

public class DealResponse implements Serializable {

    @SerializedName("price")
    public CheckoutPrice price;

    @SerializedName("vintage")
    public VintageBackend vintage;
}
