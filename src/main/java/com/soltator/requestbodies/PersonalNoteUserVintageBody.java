package com.soltator.requestbodies;

// hand-written
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's note on a wine; no note removes it.
 */
public class PersonalNoteUserVintageBody implements Serializable {

    @SerializedName("personal_note")
    public String personal_note;

    public PersonalNoteUserVintageBody(String personal_note) {
        this.personal_note = personal_note;
    }
}
