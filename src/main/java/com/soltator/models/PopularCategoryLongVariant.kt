/*
 * Gson-mapped filter criteria for a popular category, given as lists of IDs and codes. Every field
 * stays null when its key is missing from the JSON, and grapes and pairings keep the key order of
 * their string-to-string maps.
 */
package com.soltator.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PopularCategoryLongVariant : Serializable
{
    @SerializedName("wineTypeIds")
    var wineTypeIds: List<Int>? = null
    @SerializedName("regionIds")
    var regionIds: List<String>? = null
    @SerializedName("grapes")
    var grapes: LinkedHashMap<String, String>? = null
    @SerializedName("bestOffer")
    var bestOffer: String? = null
    @SerializedName("pairings")
    var pairings: LinkedHashMap<String, String>? = null
    @SerializedName("wineStyleIds")
    var wineStyleIds: List<String>? = null
    @SerializedName("countries")
    var countries: List<String>? = null
}
