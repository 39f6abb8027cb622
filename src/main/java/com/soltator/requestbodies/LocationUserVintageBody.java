package com.soltator.requestbodies;

// hand-written
import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Place;

import java.io.Serializable;

/**
 * The place of a user's wine; no place removes it.
 */
public class LocationUserVintageBody implements Serializable {

    @SerializedName("place_id")
    public Long place_id;

    public LocationUserVintageBody(Place place) {
        this.place_id = place != null ? place.getId() : null;
    }
}
