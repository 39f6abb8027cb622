/*
 * Gson model of an error reply to field validation: an overall message and a list of FieldError
 * entries, nested under the "error" key.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ValidateFieldErrorResponse implements Serializable {

    @SerializedName("error")
    public Error error;

    public static class Error implements Serializable {

        @SerializedName("message")
        public String message;

        @SerializedName("errors")
        public List<FieldError> errors;
    }
}
