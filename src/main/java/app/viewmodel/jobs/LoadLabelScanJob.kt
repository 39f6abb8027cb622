/*
 * Loads a label scan from the local database and posts it to labelScanLive. The key
 * "local_label_id" is checked in the arguments bundle, while the id passed to load is read from
 * savedStateHandle.
 */
package app.viewmodel.jobs

import android.os.Bundle
import app.database.DatabaseHelper
import com.soltator.viewModels.VintageDetailsViewModel

class LoadLabelScanJob(
    private val arguments: Bundle,
    private val viewModel: VintageDetailsViewModel
) {
    suspend fun execute() {
        if (arguments.containsKey("local_label_id")) {
                viewModel.labelScanLive.postValue(DatabaseHelper.getLabelScanDao().load(viewModel.savedStateHandle.get<Long>("local_label_id")))
        }
    }
}
