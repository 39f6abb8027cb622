/*
 * Gson model of a field validation result: the valid flag and a message.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ValidateField implements Serializable {

    @SerializedName("valid")
    public boolean valid;

    @SerializedName("message")
    public String message;
}
