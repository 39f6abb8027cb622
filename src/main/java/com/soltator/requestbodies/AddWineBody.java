package com.soltator.requestbodies;

// hand-written
import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Place;

import java.io.Serializable;

/**
 * A wine added to the user's wines: where it was scanned, the label, the price paid and a note.
 */
public class AddWineBody implements Serializable {

    @SerializedName("place_id")
    public Long place_id;

    @SerializedName("label_id")
    public Long label_id;

    @SerializedName("price")
    public Price price;

    @SerializedName("personal_note")
    public String personal_note;

    public AddWineBody(Place place, Long label_id, Price price, String personal_note) {
        this.place_id = place != null ? place.getId() : null;
        this.label_id = label_id;
        this.price = price;
        this.personal_note = personal_note;
    }
}
