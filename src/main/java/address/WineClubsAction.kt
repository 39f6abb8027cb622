/*
 * Finds one wine club by id among the clubs returned for the session's state code and acquisition
 * source, and posts it to selectedClub. The request runs synchronously through execute, blocking
 * the caller.
 */
package address

import android.support.v4.media.a_2
import android.support.v4.media.c_2
import app.checkout3.IxdaTixViews
import app.campaign2.Result.Failure
import app.campaign2.Result.Success
import app.net.interceptors.SessionManager

class WineClubsAction(
    private val viewModel: IxdaTixIntermediateViewModel,
    private val clubId: Long
) {
    suspend operator fun invoke() {
        try {
            val response =
                viewModel.api.getWineClubs(
                    SessionManager.getStateCode(),
                    IxdaTixViews.acquisitionSource
                ).execute()
            val wineClubs = response.body()
            // An HTTP error or a missing body posts Failure with no message or cause.
            if (!response.isSuccessful || wineClubs == null) {
                viewModel.selectedClub.postValue(Failure(null, null))
                return
            }
            // The first matching id wins. Because forEach is inline, return exits invoke and skips
            // the not-found Failure.
            wineClubs.forEach {
                if (clubId == it.id) {
                    viewModel.selectedClub.postValue(Success(it))
                    return
                }
            }
            // Reached only when no club id matches clubId.
            viewModel.selectedClub.postValue(Failure(null, null))
        } catch (throwable: Throwable) {
            c_2.j("onFailure() error: ", throwable.message, viewModel.tag)
            a_2.p(null, throwable, viewModel.selectedClub)
        }

    }
}
