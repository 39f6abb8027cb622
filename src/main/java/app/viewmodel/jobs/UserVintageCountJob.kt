/*
 * Counts the user vintages in the local database and posts the count, as a Long, to
 * vintageIdUpdates.
 */
package app.viewmodel.jobs

import com.soltator.viewModels.VintageDetailsViewModel
import app.database.DatabaseHelper

class UserVintageCountJob(private val viewModel: VintageDetailsViewModel) {
    fun execute(){
        val dao2 = DatabaseHelper.getUserVintageDao2()
        val userVintageCount = (dao2.count()).toLong()
        this.viewModel.vintageIdUpdates.postValue(userVintageCount)
    }

}
