package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.jsonModels.PlaceBackend;
import java.io.Serializable;

/** A price the user logged, as the server sends it: the stored price plus the place it was seen. */
public class PriceBackend extends Price implements Serializable {

    @SerializedName("location")
    public PlaceBackend location;
}
