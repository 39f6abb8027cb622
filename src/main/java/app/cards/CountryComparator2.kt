package app.cards

import com.soltator.databasemanager.vivinomodels.Country

// Sorts items by their position in the requested list; items without a position sort first.
// Used by PopularCategorySections to keep the order given by PopularCategoryLongVariant.
class CountryComparator2(private val order: Map<String, Int>) : Comparator<Country> {
    /**
     * Two countries that both lack a position compare equal and keep their query order.
     */
    override fun compare(o1: Country, o2: Country): Int {
        return compareValues(order[o1.code], order[o2.code])
    }
}
