package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Location implements Serializable {

    @SerializedName("index")
    public String index;

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("section")
    public String section;

    public void setSection(String section) {
        this.section = section;
    }

    public String getSection() {
        return section;
    }

    public Location() {
    }

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
