/*
 * Describes one display section: its kind, layout, title and show-more flags, its string items and
 * a string-to-string map of hex colours.
 */
package com.soltator.jsonModels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When built in Kotlin, items and hexColors start empty rather than null.
 */
data class Section(
		@SerializedName("sectionType") var sectionType: SectionType? = null,
		@SerializedName("showTitle") var showTitle: Boolean? = null,
		@SerializedName("showMore") var showMore: Boolean? = null,
		@SerializedName("layout") var layout: LayoutType? = null,
		@SerializedName("items") var items: MutableList<String> = mutableListOf(),
		@SerializedName("hexColors") var hexColors: Map<String, String> = emptyMap()
) : Serializable
