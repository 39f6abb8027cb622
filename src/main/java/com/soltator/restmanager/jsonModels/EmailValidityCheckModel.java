/*
 * The server's verdict on an email address: whether it is valid, plus optional suggestion, warning
 * and error texts. valid reads false when absent.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class EmailValidityCheckModel implements Serializable {

    @SerializedName("suggestion_model")
    public String suggestionModel;

    @SerializedName("valid")
    public boolean valid;

    @SerializedName("warning")
    public String warning;

    @SerializedName("error")
    public String error;
}
