/*
 * Applies search results to the screen. It fades out the progress bar, and when results are
 * non-empty it records the query in the persisted search history and rebuilds the history
 * suggestions. Finally it hands the results and the query to the results list adapter.
 */
package ralvatix.winery

import adapters.ResultsAdapter
import adapters.SearchHistoryAdapter
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.lapism.searchview.SearchItem
import com.soltator.CoreApplication
import com.soltator.ralvatix.R
import com.soltator.ralvatix.activities.ChangeWineryActivityImpl
import java.util.Collections

internal class SearchResultsHandler(private val activity: ChangeWineryActivityImpl) : Function1<Any?, Unit> {

    override fun invoke(`object`: Any?) {
        // A null result is treated like an empty list further down.
        val results = `object` as List<*>?

        (activity.binding.progressBar as ProgressBar).animate().alpha(0f).setListener(HideProgressListener(activity))

        if (results != null && !results.isEmpty()) {
            val history: SearchHistoryAdapter = activity.adapter!!
            val query = activity.searchQuery
            // Remember a successful query and rebuild the history suggestions from it.
            if (!history.searchTerms.contains(query)) {
                history.searchTerms.add(query)
                // The whole term set is written back under one preferences key, as a HashSet copy.
                CoreApplication.instance.getPreferences().edit()
                    .putStringSet("places_search_terms", HashSet(history.searchTerms)).apply()
                // Suggestions are rebuilt from every term rather than appended, so they follow the
                // order of searchTerms.
                history.searchItems.clear()
                for (term in history.searchTerms) {
                    history.searchItems.add(SearchItem(R.drawable.search_ic_history_black_24dp, term))
                }
                history.notifyDataSetChanged()
            }
        }

        val adapter = ((activity.binding.recyclerView as RecyclerView).adapter as ResultsAdapter?)!!
        val query = activity.searchQuery
        adapter.results = results ?: Collections.emptyList<Any>()
        adapter.query = query
        adapter.notifyDataSetChanged()
    }
}
