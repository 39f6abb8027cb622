/*
 * Shows a bottom sheet telling the user their email is already known and offering to log them in.
 * It clears the loading state and fills in the texts, inserting the validated user email into the
 * message. It then wires SiSuSocialLoginHelper as the button listener, shows the sheet and logs a
 * guest or sign-up popup event.
 */
package app.listeners2

import app.analytics.EventTracker
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment
import soltator.web.app.R

class ExistingEmailPopupHandler(private val activity: SiSuActivityImpl) : (Boolean) -> Unit {
    override fun invoke(showDialog: Boolean) {
        activity.siSuViewModel.setLoading(false)
        val title = activity.getString(R.string.we_recognise_the_email)
        val message = activity.getString(R.string.we_recognise_the_email_msg, activity.siSuViewModel.getValidatedUserEmail())
        val description = activity.getString(R.string.login_to_store_details)
        val okButton = activity.getString(R.string.log_me_in)

        // Create the dialog fragment
        val dialogFragment = CustomGenericBottomSheetDialogFragment.newInstance(
            title,
            message,
            description,
            okButton
        )

        // Set the click listeners
        dialogFragment.setListener(SiSuSocialLoginHelper(activity))

        // Show the dialog
        dialogFragment.show(activity.supportFragmentManager, CustomGenericBottomSheetDialogFragment.TAG)

        // Track analytics event
        val eventName = if (activity.siSuViewModel.isGuest) {
            // Guests and sign-up users are tracked under separate event names for the same popup.
            EventTracker.EventName.GUEST_SOCIAL_EXISTING_EMAIL_POPUP
        } else {
            EventTracker.EventName.SISU_SOCIAL_EXISTING_EMAIL_POPUP
        }

        activity.eventTracker.trackEvent(eventName)
    }
}
