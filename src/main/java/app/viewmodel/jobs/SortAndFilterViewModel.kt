/*
 * Holds the sort and filter state for a wine list screen. The selections map is the single input:
 * assigning it recomputes sortOrder and filterResults. The init block seeds selections from the
 * arguments bundle, or from the saved sort type for the list. Suggested filters arrive later in
 * filters from LoadFilterSuggestionsJob, and copies of them stand in for filterResults whenever no
 * category value is selected. Blended wines are allowed unless the arguments carry HIDE_BLENDED as
 * true.
 */
package app.viewmodel.jobs

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.campaign2.WineListSortSettings
import app.sortfilter.SearchKey
import app.search.ui.FilterKey
import app.collection.CollectionType
import filters.FilterCategory
import app.search.filter.FilterType
import winelist.SectionType2
import kotlinx.coroutines.launch

class SortAndFilterViewModel(
    resources: Resources,
    arguments: Bundle,
    wineListId: String,
    wineListType: CollectionType
) : ViewModel() {

    @JvmField
    val sortOrder = MutableLiveData<SectionType2>()
    @JvmField
    val filterResults = MutableLiveData<List<FilterKey>>()
    /**
     * Starts empty and is filled by LoadFilterSuggestionsJob, so cloneFilters returns an empty
     * list until that job has run.
     */
    var filters: List<FilterKey> = ArrayList()
    var showBlended: Boolean = true

    var blendedAllowed: Boolean = true

    var selections: java.util.HashMap<SearchKey, ArrayList<String>> = HashMap()
        set(value) {
            field = value
            sortOrder.value = currentSort()
            // One filter per selected value of every non-empty filter category
            filterResults.value =
                value.entries.map {
                    Pair(
                        when (it.key) {
                            SearchKey.REGION -> FilterType.CATEGORYTYPE_REGION
                            SearchKey.WINETYPE -> FilterType.CATEGORYTYPE_WINES_TYPE
                            SearchKey.GRAPE -> FilterType.CATEGORYTYPE_GRAPE
                            SearchKey.COUNTRY -> FilterType.CATEGORYTYPE_COUNTRY
                            SearchKey.PLACE -> FilterType.CATEGORYTYPE_PLACE
                            SearchKey.WINESTYLE -> FilterType.CATEGORYTYPE_WINES_STYLE
                            SearchKey.FOOD -> FilterType.CATEGORYTYPE_FOOD
                            else -> FilterType.NONE
                        }, it.value
                    )
                }.filter {
                    it.first != FilterType.NONE && it.second.isNotEmpty()
                }.map { pair ->
                    pair.second.map {
                        // Keys built from selections pass true, while the suggestions from
                        // LoadFilterSuggestionsJob pass false.
                        FilterKey(pair.first, it, true)
                    }
                }.flatten().let {
                    val distinct = it.toMutableList()
                    // If no category has a value, for example when only a SORT entry exists,
                    // copies of the suggestions are used instead.
                    if (distinct.isEmpty()) {
                        this.cloneFilters()
                    } else {
                        distinct
                    }

                }
        }

    init {
        // This assignment goes through the setter, so sortOrder and filterResults are computed
        // here. Because filters is still empty at this point, filterResults starts empty when no
        // category is selected.
        selections = if (arguments.containsKey("sort_and_filter_selection")) {
            // If the stored value is not a HashMap, the safe cast yields null and the saved sort
            // type for the list is used.
            arguments.getSerializable(
                "sort_and_filter_selection"
            ) as? HashMap<SearchKey, ArrayList<String>>
                ?: hashMapOf(SearchKey.SORT to arrayListOf(WineListSortSettings.getSortType(wineListId).toString()))
        } else {
            hashMapOf(SearchKey.SORT to arrayListOf(WineListSortSettings.getSortType(wineListId).toString()))
        }
        if (arguments.containsKey("HIDE_BLENDED")) {
            // HIDE_BLENDED set to true disallows blended wines and also switches showBlended off;
            // false leaves both true.
            blendedAllowed = arguments.getBoolean("HIDE_BLENDED").not()
            if (blendedAllowed.not()) {
                showBlended = false
            }
        }
        // Runs on viewModelScope, so the job's direct writes to filters and filterResults happen
        // on the main thread.
        viewModelScope.launch {
            LoadFilterSuggestionsJob(wineListType, resources, this@SortAndFilterViewModel).execute()
        }
    }

    fun cloneFilters(): ArrayList<FilterKey> {
        // Builds a new list of clone() results, so filters itself is not replaced or reordered.
        return ArrayList(filters.map {it.clone() as FilterKey})
    }

    fun currentFilters(): List<FilterKey> {
        // Falls back to copies of the suggestions while filterResults has never been set.
        return filterResults.value ?: cloneFilters()
    }

    /**
     * The first SORT value must be the decimal ordinal of a SectionType2 constant; for example,
     * "2" selects values()[2]. With no SORT entry or an empty list, LATEST_WINES is used.
     */
    fun currentSort(): SectionType2 =
        SectionType2.values()[selections.entries.find {
            it.key == SearchKey.SORT
        }?.value?.firstOrNull()?.toInt() ?: SectionType2.LATEST_WINES.ordinal]
}
