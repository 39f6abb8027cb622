package suggestions

import adapters.SearchHistoryAdapter
import android.view.View
import com.soltator.ralvatix.activities.ChangeWineryActivityImpl
import ralvatix.winery.QueryTextListener

/** A picked search-history item on the change-winery screen: its text is searched again. */
class SuggestionClickListener(private val activity: ChangeWineryActivityImpl, private val kind: Int) :
    SearchHistoryAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int, text: String) {
        QueryTextListener(activity).onQueryTextSubmit(text)
    }
}
