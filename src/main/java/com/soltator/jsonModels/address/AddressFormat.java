package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import com.soltator.jsonModels.ShipTo;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AddressFormat implements Serializable {

    @SerializedName("prefill")
    public Prefill prefill;

    @SerializedName("display_fields")
    public DisplayFields display_fields;

    @SerializedName("fields")
    public HashMap<String, Field> fields;

    @SerializedName("ship_to")
    public ShipTo ship_to;

    /** The groups of fields to show for each address block. */
    public static class DisplayFields implements Serializable {
        @SerializedName("shipping")
        public DisplayGroups shipping;
    }

    public static class DisplayGroups implements Serializable {
        @SerializedName("groups")
        public List<Group> groups;
    }
}
