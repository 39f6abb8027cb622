/*
 * Resolves a vintage id from saved state and posts the locally stored vintage to
 * remoteVintageLive. VINTAGE_ID is used when present. Otherwise the id is taken from the local
 * vintage of the user vintage stored under LOCAL_USER_VINTAGE_ID.
 */
package app.viewmodel.jobs

import com.soltator.viewModels.VintageDetailsViewModel
import app.database.DatabaseHelper

class VintageInfoPageJob(private val viewModel: VintageDetailsViewModel) {
    fun execute() {
        var vintageId = this.viewModel.savedStateHandle.get<Long>("VINTAGE_ID")
        if (vintageId == null) {
            val localUserVintageId =
                this.viewModel.savedStateHandle.get<Long>("LOCAL_USER_VINTAGE_ID")
            val userVintage =
                DatabaseHelper.getUserVintageDao2()
                    .load(localUserVintageId)
            if (userVintage != null && userVintage.local_vintage != null) {
                vintageId = userVintage.local_vintage.id
            }
        }
        // If neither key yields an id, the DAO's load receives null.
        this.viewModel.remoteVintageLive.postValue(DatabaseHelper.getVintageDao2().load(vintageId))
    }

}
