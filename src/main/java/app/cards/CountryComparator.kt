/*
 * Orders countries by the ascending rank of their code in rankById; codes missing from the map
 * sort first.
 */
package app.cards

import com.soltator.databasemanager.vivinomodels.Country

class CountryComparator(val rankById: Map<String, Int>) : Comparator<Country> {
    override fun compare(a: Country, b: Country): Int {
        val rankA = rankById[a.code]
        val rankB = rankById[b.code]
        return compareValues(rankA, rankB)
    }
}
