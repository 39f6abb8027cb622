/*
 * Shows a help bottom sheet with a contact-support action when the observed flag is true, and
 * tracks that the popup was shown. A false value does nothing.
 */
package app.listeners2

import app.analytics.EventTracker.EventName
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment
import soltator.web.app.R

internal class SignupHelpPopupHandler(
    private val activity: SiSuActivityImpl
) : Function1<Boolean, Unit> {
    override fun invoke(showPopup: Boolean) {
        showPopup.takeIf { showPopup }?.let {
            // Completes pending fragment transactions before the dialog is shown.
            activity.supportFragmentManager.executePendingTransactions()
            val title = activity.getString(R.string.need_help)
            val message = activity.getString(R.string.contact_support_for_merge_error)
            val actionPrimary = activity.getString(R.string.contact_support)
            CustomGenericBottomSheetDialogFragment.newInstance(title, message, ctaText = actionPrimary).apply {
                // Inside apply, this refers to the dialog fragment, so the labelled this is needed
                // to reach the handler's activity.
                setListener(SiSuHelpDialogListener(this@SignupHelpPopupHandler.activity))
                show(this@SignupHelpPopupHandler.activity.supportFragmentManager, CustomGenericBottomSheetDialogFragment.TAG)
                this@SignupHelpPopupHandler.activity.tracker.trackEvent(EventName.GUEST_NEED_HELP_POPUP)
            }
        }
    }
}
