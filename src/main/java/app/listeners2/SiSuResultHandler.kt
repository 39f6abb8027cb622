/*
 * Reacts to a social sign-in result. Guests go to the merge accounts state, and other users have
 * their intent data handled, with an account link submitted first for Facebook sign-in.
 */
package app.listeners2

import app.campaign2.AuthFragmentType
import app.campaign2.DateFormatHelper
import com.soltator.activities.SiSuActivityImpl
import com.soltator.viewModels.AuthMethod

class SiSuResultHandler(private val activity: SiSuActivityImpl) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            if (activity.siSuViewModel.isGuest) {
                activity.siSuViewModel.signInState.value = AuthFragmentType.MergeAccountsFragment
            } else {
                if (activity.siSuViewModel.getSiSuMethod() == AuthMethod.FB) {
                    SiSuActivityImpl.submitAccountLink(activity)
                }
                DateFormatHelper.handleIntentData(activity, activity.intent.data, false)
            }
        } else {
            // Any method other than GP, Facebook included, yields the FB_SISU_FAILED key.
            val errorType =
                if (activity.siSuViewModel.getSiSuMethod() == AuthMethod.GP) "GOOGLE_SISU_FAILED" else "FB_SISU_FAILED"
            activity.siSuViewModel.text.postValue(errorType)
        }
    }
}
