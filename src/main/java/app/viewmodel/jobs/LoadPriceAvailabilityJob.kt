/*
 * Reads the stored price availability for a user id from the local database and posts it to
 * priceAvailabilityLive. When nothing is stored, nothing is posted, and the LiveData keeps its
 * previous value.
 */
package app.viewmodel.jobs

import app.database.DatabaseHelper
import com.soltator.databasemanager.vivinomodels.PriceAvailability
import com.soltator.viewModels.VintageDetailsViewModel

class LoadPriceAvailabilityJob(private val userId: Long, private val viewModel: VintageDetailsViewModel) {
    suspend fun execute() {
        val dao = DatabaseHelper.getPriceAvailabilityDao()
        (dao.load(userId) as PriceAvailability?)?.let {
            viewModel.priceAvailabilityLive.postValue(it)
        }
    }
}
