/*
 * Builds default filter suggestions for a collection from three SortAndFilterDAO lists and stores
 * them on the owning SortAndFilterViewModel. The result always replaces owner.filters. It is
 * copied into filterResults only when that is null or empty, so filters already chosen are kept.
 */
package app.viewmodel.jobs

import android.content.res.Resources
import app.search.ui.FilterKey
import app.stats.SortAndFilterDAO
import app.collection.CollectionType
import filters.FilterCategory
import app.search.filter.FilterType

class LoadFilterSuggestionsJob(
    private val wineListType: CollectionType,
    private val resources: Resources,
    private val owner: SortAndFilterViewModel
) {
    suspend fun execute() {
        // Up to three suggestions each for wine type, country and grape, six at most in total
        val result = ArrayList<FilterKey>()
        // Each block creates its own DAO, and every key is built with false. A wine type uses
        // wineTypeId, falling back to typeIdString when that is null.
        SortAndFilterDAO(wineListType, resources).winesByType
            .take(3).mapTo(result) { type ->
                FilterKey(
                    FilterType.CATEGORYTYPE_WINES_TYPE,
                    type.wineTypeId ?: type.typeIdString, false
                )
            }
        SortAndFilterDAO(wineListType, resources).winesByCountry
            .take(3).mapTo(result) { entry ->
                FilterKey(
                    FilterType.CATEGORYTYPE_COUNTRY,
                    entry.iso ?: entry.countryKey, false
                )
            }
        SortAndFilterDAO(wineListType, resources).winesByGrapes
            .take(3).mapTo(result) { grape ->
                FilterKey(
                    FilterType.CATEGORYTYPE_GRAPE,
                    grape.grapeId.toString(), false
                )
            }
        owner.filters = result.take(6).toMutableList()
        // This assigns value rather than calling postValue, so it relies on running on the main
        // thread, which the viewModelScope launch in SortAndFilterViewModel provides.
        if (owner.filterResults.value.isNullOrEmpty()) {
            owner.filterResults.value = owner.cloneFilters()
        }
    }
}
