package com.soltator.jsonModels

/**
 * Wine counts of a place, as the server nests them under "statistics".
 */
class PlaceStatistics {
	@JvmField
	var vintages_count: Int? = null
	@JvmField
	var bought_vintages_count: Int? = null
	@JvmField
	var user_vintages_count: Int? = null
}
