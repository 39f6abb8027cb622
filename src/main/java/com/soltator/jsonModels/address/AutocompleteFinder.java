/*
 * Names an address finder service and its logo, both plain strings, as given by an address format.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AutocompleteFinder implements Serializable {

    @SerializedName("service_logo")
    public String service_logo;

    @SerializedName("service")
    public String service;
}
