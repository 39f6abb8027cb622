/*
 * Ignores its Boolean, sets ProfileFragment2.sFlag to true, then passes the fixed Uri
 * MERGE_USERS_SUCCESS with false to DateFormatHelper.handleUri, so the flag is already true when
 * handleUri runs.
 */
package app.listeners2

import android.net.Uri
import app.campaign2.DateFormatHelper
import app.shopping.ProfileFragment2
import com.soltator.activities.SiSuActivityImpl

// Handles a successful user merge
class SiSuMergeSuccessHandler(
    val activity: SiSuActivityImpl
) : (Boolean) -> Unit {
    override fun invoke(merge: Boolean) {
        ProfileFragment2.sFlag = true
        DateFormatHelper.handleUri(
            activity,
            Uri.parse("MERGE_USERS_SUCCESS"),
            false
        )
    }
}
