/*
 * Receives the discover-section map for the tab mode, narrows it to the user's country through the
 * view model, and converts it to typed adapter rows inside the view model's coroutine scope. Each
 * outcome is reported to sectionsLiveData as a Result.Success holding the rows or a
 * Result.Failure.
 */
package callbacks

import androidx.lifecycle.viewModelScope
import app.campaign2.Result
import app.cards.DiscoverSectionUiParser
import app.ui.MultiTypeAdapter
import com.soltator.jsonModels.DiscoverSection
import com.soltator.wineexplorer.fragments.WineExplorerFragment
import com.soltator.wineexplorer.viewmodels.DiscoverSectionViewModel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Turns the discover sections of the user's country into the rows of the tab mode and posts them
 * to the view model; a failed call or an empty answer posts a failure.
 */
class DiscoverSectionCallback(
    private val viewModel: DiscoverSectionViewModel,
    private val tabMode: WineExplorerFragment.TabMode,
) : Callback<Map<String, DiscoverSection>> {

    override fun onResponse(call: Call<Map<String, DiscoverSection>>, response: Response<Map<String, DiscoverSection>>) {
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            // A 404 reply, for example, posts a Failure with the message "Discover sections
            // failed: 404" and no throwable.
            viewModel.sectionsLiveData.postValue(Result.Failure("Discover sections failed: " + response.code(), null))
            return
        }
        // The body is copied into a HashMap with nullable values before pickSectionForCountry
        // reads it. This runs before the coroutine and outside its try, so an exception thrown
        // here is not turned into a Failure.
        val sections = DiscoverSectionViewModel.pickSectionForCountry(viewModel, HashMap<String, DiscoverSection?>(body))
        // The parsing runs in viewModelScope, so it is cancelled along with the view model and
        // posts nothing after the view model is cleared.
        viewModel.viewModelScope.launch {
            try {
                val rows = DiscoverSectionUiParser(viewModel).transformToUiState(sections, tabMode)
                val items = ArrayList<Pair<Int, MultiTypeAdapter.TypedItem>>()
                for ((type, item) in rows) {
                    // A row whose item is not a TypedItem throws ClassCastException here. The
                    // catch below turns it into a Failure that carries the exception, and its
                    // message may be null.
                    items.add(Pair(type, item as MultiTypeAdapter.TypedItem))
                }
                viewModel.sectionsLiveData.postValue(Result.Success(items))
            } catch (e: Exception) {
                viewModel.sectionsLiveData.postValue(Result.Failure(e.message, e))
            }
        }
    }

    override fun onFailure(call: Call<Map<String, DiscoverSection>>, t: Throwable) {
        viewModel.sectionsLiveData.postValue(Result.Failure(t.message, t))
    }
}
