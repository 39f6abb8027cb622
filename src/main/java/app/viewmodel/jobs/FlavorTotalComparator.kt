/*
 * Orders flavors from the highest to the lowest sum of their primary keyword counts. A flavor with
 * no keyword list counts as zero.
 */
package app.viewmodel.jobs

import com.soltator.jsonModels.Flavor

/**
 * Utility for sorting by total flavor keyword count
 */
class FlavorTotalComparator : (Flavor, Flavor) -> Int {
    override fun invoke(first: Flavor, second: Flavor): Int {
        var firstTotal = 0
        if (first.primary_keywords != null) for (keyword in first.primary_keywords) firstTotal += keyword.count
        var secondTotal = 0
        if (second.primary_keywords != null) for (keyword in second.primary_keywords) secondTotal += keyword.count
        // Example: totals of 6 and 5 give 5.compareTo(6) = -1, so the flavor with the total of 6
        // sorts first.
        return secondTotal.compareTo(firstTotal)
    }
}
