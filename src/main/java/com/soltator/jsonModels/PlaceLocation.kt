package com.soltator.jsonModels

/**
 * The coordinates of a place, as the server nests them under "location".
 */
class PlaceLocation {
	@JvmField
	var lat: Double? = null
	@JvmField
	var lng: Double? = null
}
