/*
 * True calls SiSuActivityImpl.openMainAndQueueSegments, and false sets the SOMETHING_WENT_WRONG
 * text key on the view model.
 */
package app.listeners2

import com.soltator.activities.SiSuActivityImpl

class SiSuRetryHandler(private val activity: SiSuActivityImpl) : (Boolean) -> Unit {
    override fun invoke(updateSisu: Boolean) {
        if (updateSisu) {
            SiSuActivityImpl.openMainAndQueueSegments(activity)
        } else {
            activity.siSuViewModel.setText("SOMETHING_WENT_WRONG")
        }
    }
}
