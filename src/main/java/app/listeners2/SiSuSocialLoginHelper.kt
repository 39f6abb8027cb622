/*
 * Bottom-sheet helper for a social login whose email already has an account. Its button logs a
 * guest or regular event, chosen by isGuest, and then moves the flow to the user sign-in screen.
 */
package app.listeners2

import app.analytics.EventTracker
import app.campaign2.AuthFragmentType
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment

class SiSuSocialLoginHelper(private val activity: SiSuActivityImpl) : CustomGenericBottomSheetDialogFragment.IHelper {
    override fun onCtaClick() {
        activity.eventTracker.trackEvent(
            if (activity.siSuViewModel.isGuest) EventTracker.EventName.GUEST_SOCIAL_EXISTING_EMAIL_POPUP_LOGIN
            else EventTracker.EventName.SISU_SOCIAL_EXISTING_EMAIL_POPUP_LOGIN
        )
        activity.siSuViewModel.setSignInState(AuthFragmentType.UserSignInFragment)
    }
}
