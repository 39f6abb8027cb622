package app.viewmodel.jobs

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.collection.CollectionType

/**
 * Builds the sort-and-filter view model with the values passed to the constructor.
 */
class WineListViewModelFactory(
    private val resources: Resources,
    private val bundle: Bundle?,
    private val listName: String,
    private val wineListType: CollectionType
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so ask this factory only for SortAndFilterViewModel. A screen opened
        // without extras has no selection to restore.
        return SortAndFilterViewModel(resources, bundle ?: Bundle(), listName, wineListType) as T
    }
}
