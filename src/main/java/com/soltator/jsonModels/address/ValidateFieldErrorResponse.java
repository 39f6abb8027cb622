package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ValidateFieldErrorResponse implements Serializable {

    @SerializedName("error")
    public String error;
}
