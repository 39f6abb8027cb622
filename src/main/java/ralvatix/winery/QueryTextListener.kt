/*
 * Starts a search when the user submits a query of at least three characters. It closes the search
 * view if it is open and fades the progress bar back in. It then stores the query on the activity,
 * where the results handler reads it, and runs the view model search on an IO coroutine.
 */
package ralvatix.winery

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.viewModelScope
import com.lapism.searchview.SearchView
import com.soltator.search.SoltatorSearchView
import com.soltator.ralvatix.activities.ChangeWineryActivityImpl
import com.soltator.ralvatix.viewModels.ChangeWineryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class QueryTextListener(private val activity: ChangeWineryActivityImpl) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(newText: String): Boolean {

        // Queries under three characters return false and start nothing.
        if (!TextUtils.isEmpty(newText) && newText.length >= 3) {
            if ((activity.binding.searchView as SoltatorSearchView).isOpen) {
                (activity.binding.searchView as SoltatorSearchView).close()
            }

            (activity.binding.progressBar as ProgressBar).visibility = View.VISIBLE
            (activity.binding.progressBar as ProgressBar).animate().setListener(null).alpha(1f)

            activity.searchQuery = newText

            val viewModel: ChangeWineryViewModel = activity.viewModel

            // Using viewModelScope means this search is cancelled if the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.search(newText)
            }

            return true
        } else
            return false
    }


    override fun onQueryTextChange(query: String): Boolean {
        return false
    }
}
