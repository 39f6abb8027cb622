package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.jsonModels.PlaceBackend;
import java.io.Serializable;

/** The price a user paid for a wine, as the server sends it: the stored price and where it was paid. */
public class PriceBackend extends Price implements Serializable {

    @SerializedName("location")
    public PlaceBackend location;
}
