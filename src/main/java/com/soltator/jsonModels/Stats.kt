/*
 * Holds a count and a score, either of which may be null.
 */
package com.soltator.jsonModels

import java.io.Serializable

data class Stats(
		val count: Int?,
		val score: Int?
) : Serializable
