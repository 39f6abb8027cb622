/*
 * Bottom-sheet helper for the fallback popup, with two choices. The main button leads to account
 * creation and the underlined button leads to sign-in. Each first logs an analytics event chosen
 * by isGuest, then sets the view model's sign-in state.
 */
package app.listeners2

import app.analytics.EventTracker
import app.campaign2.AuthFragmentType
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment

class SiSuFallbackHelper(private val activity: SiSuActivityImpl) : CustomGenericBottomSheetDialogFragment.IHelper {
    override fun onCtaClick() {
        activity.eventTracker.trackEvent(
            if (activity.siSuViewModel.isGuest) EventTracker.EventName.GUEST_FALLBACK_POPUP_CREATE_ACCOUNT
            else EventTracker.EventName.SISU_FALLBACK_POPUP_CREATE_ACCOUNT
        )
        activity.siSuViewModel.setSignInState(AuthFragmentType.CreatePasswordFragment)
    }

    /**
     * The secondary, underlined action: it sends the user to the existing-account sign-in screen
     * instead of account creation.
     */
    override fun onUnderlinedCtaClick() {
        activity.eventTracker.trackEvent(
            if (activity.siSuViewModel.isGuest) EventTracker.EventName.GUEST_FALLBACK_POPUP_LOGIN
            else EventTracker.EventName.SISU_FALLBACK_POPUP_LOGIN
        )
        activity.siSuViewModel.setSignInState(AuthFragmentType.UserSignInFragment)
    }
}
