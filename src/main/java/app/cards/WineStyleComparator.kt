/*
 * Orders wine styles by the ascending rank of their id in rankById; ids missing from the map sort
 * first.
 */
package app.cards

import com.soltator.databasemanager.vivinomodels.WineStyle

class WineStyleComparator(val rankById: Map<Long, Int>) : Comparator<WineStyle> {
    override fun compare(a: WineStyle, b: WineStyle): Int {
        val rankA = rankById[a.id]
        val rankB = rankById[b.id]
        return compareValues(rankA, rankB)
    }
}
