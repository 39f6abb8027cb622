/*
 * Builds a new TrackingFilter over the activity's adapter for each text change and filters with
 * the full current text.
 */
package app.listeners2

import androidx.appcompat.widget.SearchView
import com.soltator.activities.TrackingOverviewActivity

// Filters the tracking list as the search text changes
class TrackingSearchListener(
    val activity: TrackingOverviewActivity
) : SearchView.OnQueryTextListener {
    /**
     * Returning true marks submit as handled, so SearchView takes no default action of its own.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        analytics.TrackingFilter(activity.adapter).filter(newText)
        return true
    }
}
