/*
 * Gson model of one validation error: a message and the field it names.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FieldError implements Serializable {

    @SerializedName("message")
    public String message;

    @SerializedName("field")
    public String field;
}
