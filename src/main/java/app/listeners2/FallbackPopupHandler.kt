/*
 * Offers a choice between creating an account and logging in, through a bottom sheet with no
 * description. It stops the loading indicator, builds the texts, hands button clicks to
 * SiSuFallbackHelper, shows the sheet and tracks a guest or sign-up fallback event.
 */
package app.listeners2

import app.analytics.EventTracker
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment
import soltator.web.app.R

class FallbackPopupHandler(private val activity: SiSuActivityImpl) : (Boolean) -> Unit {
    override fun invoke(showDialog: Boolean) {
        activity.siSuViewModel.setLoading(false)
        val title = activity.getString(R.string.what_would_you_like_to_do)
        val message = activity.getString(R.string.let_us_know_sisu)
        val okButton = activity.getString(R.string.create_account)
        // Here log me in is the cancel button, while the ok button creates an account.
        val cancelButton = activity.getString(R.string.log_me_in)

        // Create the dialog fragment
        val dialogFragment = CustomGenericBottomSheetDialogFragment.newInstance(
            title,
            message,
            null,
            okButton,
            cancelButton
        )

        // Set the click listeners
        dialogFragment.setListener(SiSuFallbackHelper(activity))

        // Show the dialog
        dialogFragment.show(activity.supportFragmentManager, CustomGenericBottomSheetDialogFragment.TAG)

        // Track analytics event
        val eventName = if (activity.siSuViewModel.isGuest) {
            // The event name depends on isGuest, as in the existing-email popup.
            EventTracker.EventName.GUEST_FALLBACK_POPUP
        } else {
            EventTracker.EventName.SISU_FALLBACK_POPUP
        }
        activity.eventTracker.trackEvent(eventName)
    }
}
