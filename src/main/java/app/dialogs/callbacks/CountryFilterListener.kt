/*
 * Filters the dialog's country list as the search text changes, writing the result into the
 * fragment's adapter and refreshing it. A blank query restores the full fragment.countries list,
 * headers included. Any other query drops section headers and keeps each item whose title words
 * match the query's word prefixes. Duplicate titles are kept only once.
 */
package app.dialogs.callbacks

import android.widget.SearchView
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment
import com.soltator.models.ListItem

class CountryFilterListener(private val fragment: SelectCountryAndStateWithSearchDialogFragment) : SearchView.OnQueryTextListener {
    /**
     * Returning false leaves submit handling to the SearchView itself.
     */
    override fun onQueryTextSubmit(query: String?) = false
    override fun onQueryTextChange(query: String): Boolean {
        if (query.isBlank()) {
            fragment.countryOrStateAdapter.items = fragment.countries
            fragment.countryOrStateAdapter.notifyDataSetChanged()
        } else {
            val filteredList = mutableListOf<ListItem>()
            for (item in fragment.countries) {
                if (item.isHeader)
                    continue

                // For example, the query "new  z" becomes ["new", "z"], which matches "New
                // Zealand" but not "Newfoundland".
                val matchedSplitQueries = query.lowercase().split(" ")
                        .filter { it.isNotBlank() }
                val wordsFromTitle = item.title.lowercase().split(" ").toSet()
                // With several query words each must start some title word; a single word may start any title word
                val isMatched = if (matchedSplitQueries.size > 1) {
                    matchedSplitQueries.all { matchedQuery ->
                        wordsFromTitle.any { it.startsWith(matchedQuery) }
                    }
                } else {
                    wordsFromTitle.any { wordFromTitle ->
                        matchedSplitQueries.any { query ->
                            wordFromTitle.startsWith(query)
                        }
                    }
                }
                // Only the first item with a given title is added.
                if (isMatched && filteredList.none { it.title == item.title })
                    filteredList.add(item)
            }

            fragment.countryOrStateAdapter.items = filteredList
            fragment.countryOrStateAdapter.notifyDataSetChanged()
        }
        return false
    }
}
