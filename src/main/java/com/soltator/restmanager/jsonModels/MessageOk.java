/*
 * Response holding only an error text, which stays null when the JSON has none.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MessageOk implements Serializable {

    @SerializedName("error")
    public String error;

    public String getError() {
        return error;
    }
}
