/*
 * An address as the server sends it: display text, type, a numeric id and a drilldown id kept as a
 * string.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AddressWSPayload implements Serializable {

    @SerializedName("display_text")
    public String display_text;

    @SerializedName("address_type")
    public String address_type;

    @SerializedName("address_id")
    public Long address_id;

    @SerializedName("drilldown_id")
    public String drilldown_id;
}
