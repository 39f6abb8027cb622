/*
 * Orders wine styles by their id's position in the map, with unmapped ids sorting first.
 */
package app.cards

import com.soltator.databasemanager.vivinomodels.WineStyle

class WineStyleComparator2(private val order: Map<Long, Int>) : Comparator<WineStyle> {
    override fun compare(o1: WineStyle, o2: WineStyle): Int {
        return compareValues(order[o1.id], order[o2.id])
    }
}
