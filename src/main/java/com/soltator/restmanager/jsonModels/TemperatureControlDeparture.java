/*
 * Carries only a merchant id, boxed, so it is null when the JSON omits it.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TemperatureControlDeparture implements Serializable {

    @SerializedName("merchant_id")
    public Long merchant_id;
}
