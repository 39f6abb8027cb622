/*
 * Checks an email with a synchronous validity request and then opens the sign-in/sign-up flow for
 * it. A non-null result goes to handleEmailValidity with no password and launchSiSu as its
 * callback. An error response or null body launches the flow directly.
 */
package app.viewmodel.jobs

import app.analytics.EventTracker
import com.soltator.viewModels.SiSuViewModel

class ValidateEmailAndCheckJob(
    private val viewModel: SiSuViewModel,
    private val email: String
) {
    fun execute() {
        try {
            val response = (viewModel.api.getIsValidEmail(email)).execute()
            if (response.isSuccessful) {
                val result = response.body()
                if (result != null) {
                    viewModel.handleEmailValidity(
                        result,
                        email,
                        null
                    ) { viewModel.launchSiSu(email) }
                } else {
                    viewModel.launchSiSu(email)
                }
            } else {
                viewModel.launchSiSu(email)
            }
        } catch (e: Exception) {
            // Any exception still launches the flow. It is then tracked as a guest or sign-up
            // timeout event, chosen by isGuest.
            viewModel.launchSiSu(email)
            viewModel.tracker.trackEvent(
                if (viewModel.isGuest) EventTracker.EventName.GUEST_EMAIL_SCREEN_VALIDATION_TIMEOUT
                else EventTracker.EventName.SISU_EMAIL_SCREEN_VALIDATION_TIMEOUT
            )
        }
    }

}
