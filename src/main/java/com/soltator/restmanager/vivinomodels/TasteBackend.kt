/*
 * Holds the flavor groups parsed from JSON and derives the strongest primary keywords across all
 * groups, each paired with its group.
 */
package com.soltator.restmanager.vivinomodels

import com.google.gson.annotations.SerializedName
import com.soltator.jsonModels.Flavor

import java.io.Serializable

class TasteBackend : Serializable {
    @SerializedName("flavor")
    var flavorList: List<Flavor>? = null

    val top5PrimaryKeywords: List<FlavorKeywordAndGroup>
        get() {
            val flavorKeywordAndGroups = ArrayList<FlavorKeywordAndGroup>()
            flavorList?.forEach { flavor ->
                flavor.primary_keywords?.forEach {
                    // Only keywords counted more than 10 times qualify, so a count of exactly 10
                    // is dropped.
                    if (it.count > 10) {
                        flavorKeywordAndGroups.add(FlavorKeywordAndGroup(it, flavor.group))
                    }
                }
            }
            if (flavorKeywordAndGroups.size > 1) {
                // Example: counts 30, 11, 12 and 9 give 30, 12, 11, because the 9 never entered
                // the list.
                flavorKeywordAndGroups.sortByDescending {
                    it.flavorKeyword.count
                }
            }

            // Returns at most five entries, and an empty list when flavorList is null or nothing
            // passes the threshold.
            return flavorKeywordAndGroups.take(5)
        }
}
