/*
 * Describes how a country's address form is built: prefill values, the fields to display, each
 * field's rules keyed by name, what shipping to that country needs, and the address finder.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import com.soltator.jsonModels.ShipTo;
import java.io.Serializable;
import java.util.HashMap;

public class AddressFormat implements Serializable {

    @SerializedName("prefill")
    public Prefill prefill;

    @SerializedName("display_fields")
    public DisplayFields display_fields;

    @SerializedName("fields")
    public HashMap<String, Field> fields;

    @SerializedName("ship_to")
    public ShipTo ship_to;

    /** The address finder service of the country, handed to the address search. */
    @SerializedName("autocomplete")
    public AutocompleteFinder autocomplete;
}
