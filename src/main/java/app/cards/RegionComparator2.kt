/*
 * Orders regions by their id's position in the map, with unmapped ids sorting first.
 */
package app.cards

import com.soltator.databasemanager.vivinomodels.Region

class RegionComparator2(private val order: Map<Long, Int>) : Comparator<Region> {
    override fun compare(o1: Region, o2: Region): Int {
        return compareValues(order[o1.id], order[o2.id])
    }
}
