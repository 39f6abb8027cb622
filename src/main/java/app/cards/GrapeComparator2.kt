/*
 * Orders grapes by their id's position in the map; unmapped ids sort first.
 */
package app.cards

import com.soltator.databasemanager.vivinomodels.Grape

class GrapeComparator2(private val order: Map<Long, Int>) : Comparator<Grape> {
    override fun compare(o1: Grape, o2: Grape): Int {
        return compareValues(order[o1.id], order[o2.id])
    }
}
