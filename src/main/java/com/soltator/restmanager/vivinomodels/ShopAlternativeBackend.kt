/*
 * Gson-mapped, serializable shop result pairing a list of matched vintages with nullable source
 * data.
 */
package com.soltator.restmanager.vivinomodels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ShopAlternativeBackend (
        @SerializedName("matched_vintages")
        val matchedVintages: List<MatchedVintage> = emptyList(),
        @SerializedName("source_data")
        val sourceData: SourceData?
) : Serializable
