package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.jsonModels.Error;

import java.io.Serializable;

/**
 * The body of an error answer: {"error": {"code": ..., "message": ...}}.
 */
public class ErrorResponse implements Serializable {

    @SerializedName("error")
    public Error error;

    public Error getError() {
        return error;
    }
}
