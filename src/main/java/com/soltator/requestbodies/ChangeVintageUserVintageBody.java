/*
 * Request body that sends a vintage id as "vintage_id", for changing which vintage a user's wine
 * points to.
 */
package com.soltator.requestbodies;

// hand-written
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeVintageUserVintageBody implements Serializable {

    @SerializedName("vintage_id")
    public Long vintage_id;

    public ChangeVintageUserVintageBody(Long vintage_id) {
        this.vintage_id = vintage_id;
    }
}
