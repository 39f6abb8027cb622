/*
 * Builds the category suggestion list for a query on whatever thread calls it, then hands the list
 * to the binder's main-thread handler as a SearchUpdateTask. Categories are added in a fixed order
 * (wine types, grapes, styles, countries, regions), so when not showing all, earlier categories
 * use up the free slots first. The function also records on the binder whether the query is
 * unchanged (truncated) and whether there are more suggestions than maxItems (filtering).
 * SetSearchListSuspend wraps one call as a function object that takes a scope and a continuation.
 */
package app.search.ui

import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.Region
import com.soltator.databasemanager.vivinomodels.WineStyle
import com.soltator.databasemanager.vivinomodels.WineType
import java.util.ArrayList

/**
 * Rebuilds the suggested categories for [query]. Unless [showAll] is set, each category
 * only gets the slots that are still free.
 */
fun setSearchList(binder: SearchCategoryBinder, query: String?, wineTypes: List<WineType>?, grapes: List<Grape>?,
                         styles: List<WineStyle>?, countries: List<Country>?, regions: List<Region>?, showAll: Boolean) {

    val oldQuery = binder.query
    binder.query = query
    // The comparison is case-sensitive, and Kotlin's nullable equals treats null and null as
    // equal, so two null queries in a row also set truncated.
    binder.truncated = oldQuery.equals(query,false)

    // Counts every entry of each non-empty list before any cut or wines_count check.
    var total = 0

    val categoryList = ArrayList<Any>()

    wineTypes?.let {
        if (it.isNotEmpty()) {
            total += it.size
            // Example: four wine types and an empty list give min(5, 3) = 3 slots, so three are
            // added and grapes then get at most 2.
            categoryList.addAll(if (showAll) it else it.take(
                            SearchCategoryBinder.computeRemainingSlots(binder, categoryList)))
        }
    }

    grapes?.let {
        if (it.isNotEmpty()) {
            total += it.size
            val filteredList = ArrayList<Grape>()

            // Keep the leading entries that have wines.
            if(showAll) {
                for (g in it) {
                    // The loop stops at the first grape without wines, so later grapes are dropped
                    // even if they have some. Example: counts 12, 0, 8 keep only the first grape.
                    // When not showing all, the cut by slots happens first, so a dropped grape
                    // frees its slot for the next category.
                    if (g.wines_count <= 0L) break
                    filteredList.add(g)
                }
            }else{
                for (g in it.take(SearchCategoryBinder.computeRemainingSlots(binder, categoryList))) {
                    if(g.wines_count <= 0L) break
                    filteredList.add(g)
                }
            }
            categoryList.addAll(filteredList)
        }
    }

    styles?.let {
        if (it.isNotEmpty()) {
            total += it.size
            categoryList.addAll(if(showAll) it else it.take(SearchCategoryBinder.computeRemainingSlots(binder, categoryList)))
        }
    }

    countries?.let {
        if (it.isNotEmpty()) {
            total += it.size
            val filteredList = ArrayList<Country>()

            // Keep the leading entries that have wines.
            if(showAll) {
                for (c in it) {
                    if(c.wines_count <= 0L) break
                    filteredList.add(c)
                }
            }else{
                for (c in it.take(SearchCategoryBinder.computeRemainingSlots(binder, categoryList))) {
                    if(c.wines_count <= 0L) break
                    filteredList.add(c)
                }
            }

            categoryList.addAll(filteredList)
        }
    }

    regions?.let {
        if (it.isNotEmpty()) {
            total += it.size
            categoryList.addAll(if(showAll) it else it.take(SearchCategoryBinder.computeRemainingSlots(binder, categoryList)))
        }
    }


    // Example: 4 types and 2 grapes give total 6, above maxItems 5, so filtering is true even if
    // fewer entries made the list.
    binder.filtering = (total > binder.maxItems)

    // The list reaches the main thread only after this returns, while query and truncated were
    // already set above, before any bind or diff runs.
    binder.handler.post(SearchUpdateTask(binder, categoryList, showAll))

}

/**
 * The coroutine body SearchResultsAdapter.updateFilters launches off the main thread: one
 * setSearchList run. The last argument (the caller's continuation) is unused.
 */
class SetSearchListSuspend(val binder: SearchCategoryBinder, val query: String?, val wineTypes: List<WineType>?, val grapes: List<Grape>?,
                           val styles: List<WineStyle>?, val countries: List<Country>?, val regions: List<Region>?, val showAll: Boolean,
                           @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
        (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
    /**
     * Runs setSearchList directly and returns Unit, with no suspension point; the scope and
     * continuation are not used.
     */
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
        setSearchList(binder, query, wineTypes, grapes, styles, countries, regions, showAll)
        return Unit
    }
}
