/*
 * Bottom-sheet helper for an email that has no account. Its button logs a guest or regular
 * analytics event, chosen by the view model's isGuest flag, and then switches the sign-in flow to
 * the create-password screen.
 */
package app.listeners2

import app.analytics.EventTracker
import app.campaign2.AuthFragmentType
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment

class SiSuCreateAccountHelper(private val activity: SiSuActivityImpl) : CustomGenericBottomSheetDialogFragment.IHelper {
    override fun onCtaClick() {
        activity.eventTracker.trackEvent(
            if (activity.siSuViewModel.isGuest) EventTracker.EventName.GUEST_NON_EXISTENT_EMAIL_CLICK_CREATE
            else EventTracker.EventName.SISU_NON_EXISTENT_EMAIL_CLICK_CREATE
        )
        // Runs after the event is tracked, so the event records the user's guest state before the
        // switch.
        activity.siSuViewModel.setSignInState(AuthFragmentType.CreatePasswordFragment)
    }
}
