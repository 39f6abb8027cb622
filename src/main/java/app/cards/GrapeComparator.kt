/*
 * Orders grapes by the ascending rank of their id in rankById; ids missing from the map sort
 * first.
 */
package app.cards

import com.soltator.databasemanager.vivinomodels.Grape

class GrapeComparator(val rankById: Map<Long, Int>) : Comparator<Grape> {
    override fun compare(a: Grape, b: Grape): Int {
        val rankA = rankById[a.id]
        val rankB = rankById[b.id]
        return compareValues(rankA, rankB)
    }

}
