/*
 * Orders foods by their id's position in the map; unmapped ids sort first.
 */
package app.cards

import com.soltator.databasemanager.vivinomodels.Food

class FoodComparator2(private val order: Map<Long, Int>) : Comparator<Food> {
    override fun compare(o1: Food, o2: Food): Int {
        return compareValues(order[o1.id], order[o2.id])
    }
}
