package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import com.soltator.jsonModels.ShipTo;
import java.io.Serializable;
import java.util.List;

public class AddressFormat implements Serializable {

    @SerializedName("prefill")
    public Prefill prefill;

    @SerializedName("display_fields")
    public List<Object> display_fields;

    @SerializedName("fields")
    public List<Object> fields;

    @SerializedName("ship_to")
    public ShipTo ship_to;
}
