/*
 * Restores the vintage and user vintage shown on the details screen from ids in the saved state
 * handle, reading each from the local database and posting it to the view model's LiveData. The
 * vintage-id path also launches LoadVintageJob on the IO dispatcher for that id. The user-vintage
 * path supplies the vintage only when none was loaded by id.
 */
package app.viewmodel.jobs

import androidx.lifecycle.viewModelScope
import app.database.DatabaseHelper
import com.soltator.viewModels.VintageDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reporting.ErrorReporter

suspend fun loadBundleInfoSuspend(viewModel: VintageDetailsViewModel) {
    // Starts from the current LiveData values, so a missing key leaves that value as it was when
    // everything is reposted at the end.
    var localVintageModel = viewModel.localVintageLive.value
    var userVintageModel = viewModel.userVintageUpdates.value

    if (viewModel.savedStateHandle.contains("VINTAGE_ID")) {
        val vintageIdLong = viewModel.savedStateHandle.get<Long>("VINTAGE_ID")

        if (vintageIdLong != null) {
            val vintageId = vintageIdLong.toLong()
            viewModel.vintageIdLive.postValue(vintageId)
            ErrorReporter.getInstance().setCustomKey(vintageId, "vintageId")


            //loadVintage from database
            localVintageModel = DatabaseHelper.getVintageDao2().load(vintageIdLong)
            viewModel.localVintageLive.postValue(localVintageModel)

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                LoadVintageJob(false, viewModel, vintageId).execute()
            }
        }
    }

    if (viewModel.savedStateHandle.contains("LOCAL_USER_VINTAGE_ID")) {
        val localUserVintageIdLong = viewModel.savedStateHandle.get<Long>("LOCAL_USER_VINTAGE_ID")

        userVintageModel = DatabaseHelper.getUserVintageDao2().load(localUserVintageIdLong)
        // The user vintage's local_vintage is only a fallback: it is used, and its id posted, when
        // no vintage was loaded through VINTAGE_ID.
        if ((userVintageModel != null) && (localVintageModel == null)) {
            localVintageModel = userVintageModel.local_vintage

            if (localVintageModel != null) {
                viewModel.vintageIdLive.postValue(localVintageModel.id)
            }
        }

        if (localUserVintageIdLong != null) {
            ErrorReporter.getInstance().setCustomKey(localUserVintageIdLong.toLong(), "localUserVintageId")
        }
    }

    // These posts run on every call, so with VINTAGE_ID present the same vintage is posted to
    // localVintageLive twice.
    viewModel.localVintageLive.postValue(localVintageModel)
    viewModel.userVintageUpdates.postValue(userVintageModel)

    viewModel.vintageDetailsLive.postValue(localVintageModel)
}
