/*
 * Ignores the Boolean it is given and always hands the fixed Uri GUEST_USER_SIGNUP_SUCCESS, with
 * false, to DateFormatHelper.handleUri for the activity.
 */
package app.listeners2

import android.net.Uri
import app.campaign2.DateFormatHelper
import com.soltator.activities.SiSuActivityImpl

// Handles a successful guest user signup
class SiSuGuestSignupHandler(
    val activity: SiSuActivityImpl
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        DateFormatHelper.handleUri(
            activity,
            Uri.parse("GUEST_USER_SIGNUP_SUCCESS"),
            false
        )
    }
}
