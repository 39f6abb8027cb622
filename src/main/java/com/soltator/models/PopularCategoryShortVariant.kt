/*
 * Gson-mapped variant of a popular category that holds single IDs for wine type, grape, region and
 * country, plus a grape colour hex and best-offer text, all nullable.
 */
package com.soltator.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PopularCategoryShortVariant : Serializable
{
    @SerializedName("wineTypeId")
    var wineTypeId: Int? = null
    @SerializedName("grapeColorHex")
    var grapeColorHex: String? = null
    @SerializedName("grapeId")
    var grapeId: Long? = null
    @SerializedName("regionId")
    var regionId: Long? = null
    @SerializedName("bestOffer")
    var bestOffer: String? = null
    @SerializedName("countryCode")
    var countryCode: String? = null
}
