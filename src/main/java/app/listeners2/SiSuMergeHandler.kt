/*
 * Handles a merge outcome. On success, a guest is moved to the MergeAccountsFragment sign-in
 * state, while any other user has their signup account submitted and then the activity's intent
 * data handled. A failure sets the SOMETHING_WENT_WRONG text key.
 */
package app.listeners2

import app.campaign2.AuthFragmentType
import app.campaign2.DateFormatHelper
import com.soltator.activities.SiSuActivityImpl

class SiSuMergeHandler(private val activity: SiSuActivityImpl) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            if (activity.siSuViewModel.isGuest) {
                activity.siSuViewModel.setSignInState(AuthFragmentType.MergeAccountsFragment)
            } else {
                SiSuActivityImpl.submitSignupAccount(activity)
                DateFormatHelper.handleIntentData(activity, activity.intent.data, false)
            }
        } else {
            activity.siSuViewModel.setText("SOMETHING_WENT_WRONG")
        }
    }
}
