/*
 * Attaches frame-performance tracking to a window. The constructor walks up to the root of the
 * view's hierarchy and reuses the PerformanceMetricsState holder stored in its metricsStateHolder
 * tag. When the tag is empty it creates and tags a new holder, so trackers in one hierarchy share
 * one holder. It then starts a WindowTracker on the window with tracking enabled.
 */
package app.campaign2

import android.view.View
import android.view.Window
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.metrics.performance.R
import androidx.metrics.performance.PerformanceMetricsState

class MetricsTracker(
    view: CoordinatorLayout,
    window: Window,
    private val name: String
) {

    val holder: PerformanceMetricsState.Holder
    val windowTracker: WindowTracker

    init {
        var current: View = view
        while (true) {
            val parent = current.parent
            if (parent is View) {
                current = parent
            } else {
                break
            }
        }

        val existing = current.getTag(R.id.metricsStateHolder)

        holder = if (existing != null) {
            existing as PerformanceMetricsState.Holder
        } else {
            val created = PerformanceMetricsState.getHolderForHierarchy(current)
            current.setTag(R.id.metricsStateHolder, created)
            created
        }

        windowTracker = WindowTracker(window, object : WindowTracker.WindowCallback {})
        windowTracker.insetsHelper.isTrackingEnabled = true
    }
}
