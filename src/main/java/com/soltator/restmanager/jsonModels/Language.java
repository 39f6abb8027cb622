/*
 * Holds a translation table read from JSON. The values are untyped Objects, so nested objects come
 * back as maps.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Map;

public class Language implements Serializable {

    @SerializedName("translation")
    public Map<String, Object> translation;
}
