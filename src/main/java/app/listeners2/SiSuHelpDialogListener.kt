/*
 * On the help sheet's call to action, logs GUEST_NEED_HELP_POPUP_CONTACT_SUPPORT through the
 * activity's tracker, then opens the support case form with a null second argument.
 */
package app.listeners2

import app.analytics.EventTracker.EventName
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment
import support.salesforce.SalesforceSupport

// Handles the help dialog's call to action
class SiSuHelpDialogListener(
    val activity: SiSuActivityImpl
) : CustomGenericBottomSheetDialogFragment.IHelper {
    override fun onCtaClick() {
        activity.tracker.trackEvent(EventName.GUEST_NEED_HELP_POPUP_CONTACT_SUPPORT)
        SalesforceSupport.openCaseForm(activity, null)
    }
}
