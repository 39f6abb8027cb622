/*
 * Orders foods by the ascending rank of their id; ids missing from rankById sort first.
 */
package app.cards

import com.soltator.databasemanager.vivinomodels.Food

class FoodComparator(val rankById: Map<Long, Int>) : Comparator<Food> {
    override fun compare(a: Food, b: Food): Int {
        val rankA = rankById[a.id]
        val rankB = rankById[b.id]
        return compareValues(rankA, rankB)
    }
}
