/*
 * Gson writes and reads these constants as "basic" and "reference", the same text as their names.
 */
package com.soltator.retrofit;

import com.google.gson.annotations.SerializedName;

public enum TopListInclude {
    @SerializedName("basic")
    basic,
    @SerializedName("reference")
    reference;
}
