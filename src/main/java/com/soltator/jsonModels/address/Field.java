/*
 * Gson model of one address field as the server describes it: its title, two choice lists, the
 * must_validate flag, its mapping and the names of the fields it prefills.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class Field implements Serializable {

    @SerializedName("list")
    public FieldListEntry list;

    @SerializedName("available_locations_list")
    public FieldListEntry availableLocationsList;

    @SerializedName("title")
    public String title;

    @SerializedName("must_validate")
    public boolean must_validate;

    @SerializedName("mapping")
    public AddressMappingField mapping;

    @SerializedName("prefill_fields")
    public ArrayList<String> prefill_fields;
}
