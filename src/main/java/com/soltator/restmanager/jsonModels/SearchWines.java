/*
 * A wine search entry: the wine and winery names, the wine's type, and its label as an
 * android.net.Uri.
 */
package com.soltator.restmanager.jsonModels;

import android.net.Uri;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SearchWines implements Serializable {

    @SerializedName("wine_name")
    public String wine_name;

    @SerializedName("winery_name")
    public String winery_name;

    @SerializedName("wine_type")
    public String wine_type;

    @SerializedName("wine_label")
    public Uri wine_label;
}
