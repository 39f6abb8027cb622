/*
 * Chooses the grape list to show for a vintage and posts it along with the resolved vintage, its
 * id and the user vintage. Sources are tried in order: the user vintage's local corrections, then
 * the vintage's own grapes, then its wine's grapes. A user vintage or vintage that was not passed
 * in is loaded from the database first. Only when no vintage can be found does the passed-in list
 * survive.
 */
package app.viewmodel.jobs

import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.viewModels.VintageDetailsViewModel
import app.database.DatabaseHelper

class SetGrapesJob(
    private val userVintage: UserVintage?,
    private val vintage: Vintage?,
    private val vintageId: Long,
    private val grapes: List<Grape>,
    private val localUserVintageId: Long?,
    private val viewModel: VintageDetailsViewModel,
) {
    fun execute() {
        var resultGrapes: List<Grape> = grapes
        var currentUserVintage = userVintage
        var currentVintage = vintage
        var currentVintageId = vintageId
        // The user vintage is looked up only when none was passed and a local id exists.
        if (currentUserVintage == null && localUserVintageId != null) {
            currentUserVintage = DatabaseHelper.getUserVintageDao2().load(localUserVintageId)
        }
        // Try getting grapes from existing user vintage corrections
        val corrections = currentUserVintage?.local_corrections
        if (corrections != null && corrections.getGrapeList().isNotEmpty()) {
            corrections.resetGrapeList()
            resultGrapes = corrections.getGrapeList()
        } else {
            // Fallback to vintage grapes
            if (currentVintage == null) {
                currentVintage = DatabaseHelper.getVintageDao2().load(currentVintageId)
                if (currentVintage != null) {
                    // The posted id follows the loaded vintage; if the load returns null the
                    // original id is kept.
                    currentVintageId = currentVintage.id
                }
            }
            val v = currentVintage
            if (v != null) {
                v.resetGrapeList()
                resultGrapes = v.getGrapeList()
                // loadingLive is set only when the vintage has grapes. Empty vintage grapes fall
                // back to the wine's, and with no wine the empty list is posted.
                if (resultGrapes.isNotEmpty()) {
                    viewModel.loadingLive.postValue(true)
                } else if (v.local_wine != null) {
                    // Fallback to wine-level grapes
                    v.local_wine.resetGrapeList()
                    resultGrapes = v.local_wine.getGrapeList()
                }
            }
        }
        // All four values are posted on every path, including nulls when nothing was found.
        viewModel.vintageIdLive.postValue(currentVintageId)
        viewModel.localVintageLive.postValue(currentVintage)
        viewModel.userVintageUpdates.postValue(currentUserVintage)
        viewModel.grapesLive.postValue(resultGrapes)
    }
}
