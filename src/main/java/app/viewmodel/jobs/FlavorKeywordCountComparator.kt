/*
 * Orders flavor keywords from highest to lowest count by comparing the second argument's count
 * against the first's.
 */
package app.viewmodel.jobs

import com.soltator.jsonModels.FlavorKeyword

/**
 * Sorts flavor keywords by count, highest first
 */
class FlavorKeywordCountComparator : (FlavorKeyword, FlavorKeyword) -> Int {
    override fun invoke(first: FlavorKeyword, second: FlavorKeyword): Int {
        val firstTotal = first.count
        val secondTotal = second.count
        return secondTotal.compareTo(firstTotal)
    }
}
