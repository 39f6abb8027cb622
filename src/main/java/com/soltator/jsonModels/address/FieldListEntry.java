/*
 * Gson model of a choice list; each entry maps string keys to string values.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class FieldListEntry implements Serializable {

    @SerializedName("entries")
    public ArrayList<HashMap<String, String>> entries;
}
