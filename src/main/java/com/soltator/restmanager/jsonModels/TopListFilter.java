/*
 * Two filters, read and written in JSON as "wsa" and "vc".
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum TopListFilter {
    @SerializedName("wsa")
    WSA,
    @SerializedName("vc")
    VC;
}
