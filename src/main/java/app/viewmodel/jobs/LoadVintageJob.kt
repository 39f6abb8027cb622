/*
 * Reads one vintage by id from the local vintage DAO and posts it to the view model: the deep load
 * goes to matchedVintageLive, the plain load to localVintageLive.
 */
package app.viewmodel.jobs

import com.soltator.viewModels.VintageDetailsViewModel
import app.database.DatabaseHelper

class LoadVintageJob(
    private val useDeepLoad: Boolean,
    private val viewModel: VintageDetailsViewModel,
    private val vintageId: Long
) {
    fun execute(){
        if (useDeepLoad) {
            val dao = DatabaseHelper.getVintageDao2()
            viewModel.matchedVintageLive.postValue(dao.loadDeep(vintageId))
        } else {
            val dao = DatabaseHelper.getVintageDao2()
            viewModel.localVintageLive.postValue(dao.load(vintageId))
        }
    }

}
