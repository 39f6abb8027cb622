/*
 * A latitude and longitude pair in doubles. When a key is missing, Gson leaves that coordinate at
 * 0.0.
 */
package com.soltator.restmanager.vivinomodels;

// hand-written

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Location implements Serializable {


    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;




    /**
     * Both coordinates stay 0.0 until they are set.
     */
    public Location() {
    }

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
