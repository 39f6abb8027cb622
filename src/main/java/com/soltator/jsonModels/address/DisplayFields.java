package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * How an address of the format reads: the groups of fields for shipping and for billing.
 */
public class DisplayFields implements Serializable {

    @SerializedName("shipping")
    public Display shipping;

    @SerializedName("billing")
    public Display billing;

    public static class Display implements Serializable {

        @SerializedName("groups")
        public List<Group> groups;
    }
}
