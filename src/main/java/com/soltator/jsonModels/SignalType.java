/*
 * Describes a signal kind by its name string and an active flag. The nested Name enum lists the
 * kinds Gson maps from their snake_case strings, and SignalInput uses it to say which kind it
 * sends. A string outside the listed ones reads as null in Name, while the name field here keeps
 * any string.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SignalType implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("active")
    public boolean active;

    /**
     * Regional style, grape type and wine region each come as a _pos and _neg pair.
     */
    public enum Name {
        @SerializedName("uwp_grape_lookup")
        UWP_GRAPE_LOOKUP,
        @SerializedName("uwp_style_lookup")
        UWP_STYLE_LOOKUP,
        @SerializedName("uwp_wine_pos")
        UWP_WINE_POS,
        @SerializedName("mfy_wine_pos")
        MFY_WINE_POS,
        @SerializedName("uwp_wine_lookup")
        UWP_WINE_LOOKUP,
        @SerializedName("ugc_report")
        UGC_REPORT,
        @SerializedName("uwp_wine_price")
        UWP_WINE_PRICE,
        @SerializedName("uwp_regional_style_pos")
        UWP_REGIONAL_STYLE_POS,
        @SerializedName("uwp_regional_style_neg")
        UWP_REGIONAL_STYLE_NEG,
        @SerializedName("uwp_grape_type_pos")
        UWP_GRAPE_TYPE_POS,
        @SerializedName("uwp_grape_type_neg")
        UWP_GRAPE_TYPE_NEG,
        @SerializedName("uwp_wine_region_pos")
        UWP_WINE_REGION_POS,
        @SerializedName("uwp_wine_region_neg")
        UWP_WINE_REGION_NEG,
        @SerializedName("uwp_region_lookup")
        UWP_REGION_LOOKUP
    }
}
