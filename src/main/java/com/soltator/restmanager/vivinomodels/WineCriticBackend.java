package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WineCriticBackend implements Serializable {

    @SerializedName("image")
    public WineImageBackend image;
}
