/*
 * Extends Place with Gson-mapped references, location and statistics objects, plus latitude and
 * longitude fields.
 */
package com.soltator.jsonModels

import com.google.gson.annotations.SerializedName
import com.soltator.databasemanager.vivinomodels.Place

class PlaceBackend : Place() {
	@JvmField
	@SerializedName("references")
	var references: PlaceReferences? = null
	@JvmField
	@SerializedName("location")
	var location: PlaceLocation? = null
	@JvmField
	var latitude: Double? = null
	@JvmField
	var longitude: Double? = null
	@JvmField
	@SerializedName("statistics")
	var statistics: PlaceStatistics? = null
}
