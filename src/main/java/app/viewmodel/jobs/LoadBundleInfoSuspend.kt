package app.viewmodel.jobs

import androidx.lifecycle.viewModelScope
import app.database.DatabaseHelper
import com.soltator.viewModels.VintageDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/**
 * VINTAGE_ID loads the vintage first; LOCAL_USER_VINTAGE_ID supplies the user vintage and fills in
 * the local vintage only when none was found.
 */
suspend fun loadBundleInfoSuspend(viewModel: VintageDetailsViewModel) {
    var localVintageModel = viewModel.getLocalVintageLive().value
    var userVintageModel = viewModel.getUserVintageUpdates().value

    if (viewModel.savedStateHandle.contains("VINTAGE_ID")) {
        val vintageIdLong = viewModel.savedStateHandle.get<Long>("VINTAGE_ID")

        if (vintageIdLong != null) {
            val vintageId = vintageIdLong.toLong()
            viewModel.getVintageIdLive().postValue(vintageId)
            ErrorReporter.getInstance().setCustomKey(vintageId, "vintageId")


            //loadVintage from database
            localVintageModel = DatabaseHelper.getVintageDao2().load(vintageIdLong)
            viewModel.getLocalVintageLive().postValue(localVintageModel)

            // The cached database copy is already posted; the network refresh follows on IO.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                loadVintage(false, viewModel, vintageId)
            }
        }
    }

    if (viewModel.savedStateHandle.contains("LOCAL_USER_VINTAGE_ID")) {
        val localUserVintageIdLong = viewModel.savedStateHandle.get<Long>("LOCAL_USER_VINTAGE_ID")

        userVintageModel = DatabaseHelper.getUserVintageDao2().load(localUserVintageIdLong)
        // Falls back to the user vintage's local vintage only when the VINTAGE_ID path produced
        // nothing.
        if ((userVintageModel != null) && (localVintageModel == null)) {
            localVintageModel = userVintageModel.local_vintage

            if (localVintageModel != null) {
                viewModel.getVintageIdLive().postValue(localVintageModel.id)
            }
        }

        if (localUserVintageIdLong != null) {
            ErrorReporter.getInstance().setCustomKey(localUserVintageIdLong.toLong(), "localUserVintageId")
        }
    }

    // Posted last, so observers get the final values; with neither key present these repost the
    // existing LiveData values.
    viewModel.getLocalVintageLive().postValue(localVintageModel)
    viewModel.getUserVintageUpdates().postValue(userVintageModel)

    viewModel.getVintageDetailsLive().postValue(localVintageModel)
}
