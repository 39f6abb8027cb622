/*
 * A single median price. It reads as 0.0 when "median" is missing.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class StyleMedianPriceBackend implements Serializable {

    @SerializedName("median")
    public float median;

}
