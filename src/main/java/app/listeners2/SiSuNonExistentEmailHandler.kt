/*
 * Ignores its Boolean: clears loading and shows a bottom sheet whose message embeds the validated
 * user email and whose button goes to SiSuCreateAccountHelper. It then logs one event, chosen by
 * whether the user is a guest.
 */
package app.listeners2

import app.analytics.EventTracker.EventName
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment
import soltator.web.app.R

// Offers to create an account for an unrecognised email and logs the event
class SiSuNonExistentEmailHandler(
    val activity: SiSuActivityImpl
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        activity.siSuViewModel.setLoading(false)
        val bottomSheet = CustomGenericBottomSheetDialogFragment.newInstance(
            activity.getString(R.string.we_dont_recognise_the_email),
            activity.getString(
                R.string.would_you_like_an_account,
                activity.siSuViewModel.getValidatedUserEmail()
            ),
            null,
            activity.getString(R.string.create_a_new_account)
        )
        // The listener is attached before show, so it is in place by the time the sheet can be
        // tapped.
        bottomSheet.setListener(SiSuCreateAccountHelper(activity))
        bottomSheet.show(
            activity.getSupportFragmentManager(),
            CustomGenericBottomSheetDialogFragment.TAG
        )
        // Guests log GUEST_NON_EXISTENT_EMAIL and all other users SISU_NON_EXISTENT_EMAIL, once
        // per call.
        activity.tracker.trackEvent(
            if (activity.siSuViewModel.isGuest) EventName.GUEST_NON_EXISTENT_EMAIL
            else EventName.SISU_NON_EXISTENT_EMAIL
        )
    }
}
