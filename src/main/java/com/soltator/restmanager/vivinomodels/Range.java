/*
 * Two whole-number bounds, each 0 when its key is missing. Nothing here checks that minimum is not
 * greater than maximum.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Range implements Serializable {

    @SerializedName("minimum")
    public int minimum;

    @SerializedName("maximum")
    public int maximum;
}
