package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Winery;
import java.io.Serializable;

public class WineryBackend extends Winery implements Serializable {

    @SerializedName("background_image")
    public WineImageBackend background_image;
}
