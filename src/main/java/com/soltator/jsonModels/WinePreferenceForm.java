/*
 * Holds wine types as a raw list, so Gson fills it untyped, with numbers reading as Double by
 * default.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class WinePreferenceForm implements Serializable {

    @SerializedName("wine_types")
    public ArrayList wineTypes;
}
