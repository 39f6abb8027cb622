package app.shopping

import com.soltator.activities.FilterSelectActivity.FilterItem
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch
import com.soltator.fragments.FilterTypeFragment
import com.soltator.restmanager.vivinomodels.Facet
import filters.FilterCategory
import java.util.ArrayList

/**
 * Filter state is handled per FilterCategory. Most lookups return nullable values, and each
 * implementation decides what an absent category or facet returns.
 */
interface FilterController {

    fun applyFilters()

    fun resetFilters()

    fun canClearFilters(): Boolean

    fun getFilterCount(): Int

    fun hasFilterData(): Boolean

    fun hasPendingChanges(): Boolean

    fun selectFacet(type: FilterCategory)

    fun isFilterSelected(type: FilterTypeFragment): Boolean

    /**
     * The facets currently chosen for one category, or null.
     */
    fun getSelectedFacets(type: FilterCategory): ArrayList<FilterItem>?

    fun updateFacet(type: FilterCategory, facet: Facet?)

    fun getFacetChildren(type: FilterCategory, parent: Facet?): ArrayList<FilterItem>?

    fun getFacetItems(type: FilterCategory?): ArrayList<FilterItem>?

    fun searchItems(type: FilterCategory?, query: String?): ArrayList<FilterItem>?

    fun getFilterScore(item: FilterItem?): Float?

    fun findFacet(type: FilterCategory?, useGlobal: Boolean): Facet?

    fun getFilterLabels(): Array<String>?

    fun getWineExplorerSearch(): WineExplorerSearch?

    /** Whether matches of the search terms are coloured in the item labels (while searching). */
    fun isFilterColorEnabled(): Boolean

    /** Whether a new list scrolls to its selected items. */
    fun shouldScrollToSelection(): Boolean

    fun onListScrolled()

    /** Turns showing only the values with results (facets) on or off. */
    fun setAndSendFacetPreference(enabled: Boolean)
}
