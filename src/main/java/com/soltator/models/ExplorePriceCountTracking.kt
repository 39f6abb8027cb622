/*
 * Counts how often each of seven fixed keys occurs and turns the counts into a flat list of
 * alternating tracking names and values. Callers increment keys as items are seen, then pass the
 * total to getTrackingArgs, which reports each count as a share of it.
 */
package com.soltator.models

import java.io.Serializable

class ExplorePriceCountTracking : Serializable
{
    // LinkedHashMap keeps insertion order, so the tracking arguments come out in the seeding order
    // below.
    private val mapPriceTypeOrGroupCount: MutableMap<String, Int>

    init
    {

        mapPriceTypeOrGroupCount = LinkedHashMap()

        mapPriceTypeOrGroupCount["vc"] = 0
        mapPriceTypeOrGroupCount["ppc"] = 0
        mapPriceTypeOrGroupCount["xdo"] = 0
        mapPriceTypeOrGroupCount["xbm"] = 0
        mapPriceTypeOrGroupCount["xgm"] = 0
        mapPriceTypeOrGroupCount["xom"] = 0
        mapPriceTypeOrGroupCount["xpm"] = 0

    }

    fun getTrackingArgs(vintagesCount: Int): List<Serializable>
    {
        val trackingArgs: MutableList<Serializable> = ArrayList()
        // With zero or fewer vintages the ratios are skipped, avoiding division by zero, and only
        // the vintage_count pair is returned.
        if (vintagesCount > 0)
        {
            for ((key, value) in mapPriceTypeOrGroupCount)
            {
                trackingArgs.add("explorer_distribution_$key")
                // For example, a count of 3 with 12 vintages yields 0.25.
                trackingArgs.add(value.toFloat() / vintagesCount)
            }
        }

        trackingArgs.add("vintage_count")
        trackingArgs.add(vintagesCount)

        return trackingArgs
    }

    fun getValue(key: String): Int?
    {
        return if (mapPriceTypeOrGroupCount.containsKey(key))
            mapPriceTypeOrGroupCount[key]
        else
            null
    }

    fun incrementCount(key: String)
    {

        // Unknown keys are ignored, so the map keeps exactly its seven seeded entries.
        if (mapPriceTypeOrGroupCount.containsKey(key))
        {
            val value: Int? = mapPriceTypeOrGroupCount[key]
            mapPriceTypeOrGroupCount[key] = value!! + 1
        }
    }

    fun incrementCount(keys: List<String>?)
    {
        if (keys != null)
            for (key in keys)
                incrementCount(key)
    }

}
