/*
 * Orders regions by the ascending rank of their id in rankById; ids missing from the map sort
 * first.
 */
package app.cards

import com.soltator.databasemanager.vivinomodels.Region

class RegionComparator(val rankById: Map<Long, Int>) : Comparator<Region> {    override fun compare(a: Region, b: Region): Int {
        val rankA = rankById[a.id]
        val rankB = rankById[b.id]
        return compareValues(rankA, rankB)
    }
}
