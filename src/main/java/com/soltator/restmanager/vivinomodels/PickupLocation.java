/*
 * A pickup point: its coordinates, id, map, opening hours and name, each read from the matching
 * JSON key.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PickupLocation implements Serializable {

    /**
     * A nested Location, or null when "location" is absent.
     */
    @SerializedName("location")
    public Location location;

    @SerializedName("id")
    public String id;

    @SerializedName("map")
    public String map;

    @SerializedName("hours")
    public String hours;

    @SerializedName("name")
    public String name;
}
