/*
 * Holds one of the user's rated vintages for a wine style: its id, rating, note, creation time and
 * the vintage, each also read through a getter.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;
import java.util.Date;

public class UserWineStyleVintages implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("rating")
    public Float rating;

    @SerializedName("note")
    public String note;

    @SerializedName("created_at")
    public Date createdAt;

    @SerializedName("vintage")
    public VintageBackend vintage;

    public Long getId() {
        return id;
    }

    /**
     * A boxed Float, so it is null when no rating was sent; unboxing it needs a check.
     */
    public Float getRating() {
        return rating;
    }

    public String getNote() {
        return note;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public VintageBackend getVintage() {
        return vintage;
    }
}
