/*
 * The query of an address finder request: the value, an address type and a drilldown id, all sent
 * as strings.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WebSocketAddressFinderRequestPayload implements Serializable {

    @SerializedName("value")
    public String value;

    @SerializedName("address_type")
    public String address_type;

    @SerializedName("drilldown_id")
    public String drilldown_id;
}
