/*
 * Shows an error banner on the activity for a key or a free-text message, replacing any banner
 * already visible. Known keys become localized strings, so NO_INTERNET shows
 * generic_network_error, and any other text, such as Timeout, is shown as is. The new dialog is
 * stored in activity.bannerDialog so that the next call can dismiss it.
 */
package app.listeners2

import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBannerDialog
import soltator.web.app.R

class SiSuErrorBannerHandler(private val activity: SiSuActivityImpl) : (String) -> Unit {
    override fun invoke(errorMessage: String) {

        activity.siSuViewModel.setLoading(false)

        // Dismiss existing banner if showing
        if (activity.bannerDialog != null && activity.bannerDialog!!.isShowing) {
            // Dismissing first keeps two banners from stacking.
            activity.bannerDialog?.dismiss()
        }

        // Map error keys to actual messages
        val message = when (errorMessage) {
            "FB_SISU_FAILED" -> activity.getString(R.string.sharetofb_fb_login_failed)
            "GOOGLE_SISU_FAILED" -> activity.getString(R.string.google_plus_login_failed)
            "SOMETHING_WENT_WRONG" -> activity.getString(R.string.something_went_wrong_please_try_again_later)
            "NO_INTERNET_SIGN_UP" -> activity.getString(R.string.signup_network_error)
            "NO_INTERNET" -> activity.getString(R.string.generic_network_error)
            else -> errorMessage
        }

        // Create and show the banner dialog
        activity.bannerDialog = CustomGenericBannerDialog(
            activity,
            message,
            CustomGenericBannerDialog.BannerLevel.ERROR
        )

        // Show the dialog
        activity.bannerDialog?.show()
    }
}
