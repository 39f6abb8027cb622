package com.soltator.jsonModels

/**
 * The place's ids in outside place directories, as the server nests them under "references".
 */
class PlaceReferences {
	@JvmField
	var foursquare: String? = null
	@JvmField
	var google_places: String? = null
}
