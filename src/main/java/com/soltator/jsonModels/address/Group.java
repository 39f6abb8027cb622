/*
 * Gson model of a group of address fields: a type and the names of its fields.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Group implements Serializable {

    @SerializedName("type")
    public String type;

    @SerializedName("fields")
    public List<String> fields;
}
