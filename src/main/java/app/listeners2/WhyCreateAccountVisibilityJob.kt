/*
 * Shows the scan info view when the scan count is nonzero and hides it otherwise.
 */
package app.listeners2

import android.view.View
import com.soltator.UserVintageQueries
import com.soltator.activities.WhyCreateAccountActivity

class WhyCreateAccountVisibilityJob(
    private val activity: WhyCreateAccountActivity
) {
    fun updateVisibility() {
        val scans = UserVintageQueries.countScans()
        // Any nonzero count shows the view, and GONE frees its layout space.
        activity.binding.scanInfo.visibility = if (scans != 0L) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
