package callbacks

import androidx.metrics.performance.FrameData
import androidx.metrics.performance.JankStats
import app.campaign2.WindowTracker

/**
 * The app's frame listeners, one class for all: kind picks what the target does with a frame.
 */
class IndexedCallback(private val target: Any, private val kind: Int) : JankStats.OnFrameListener {
    override fun onFrame(volatileFrameData: FrameData) {
        when (kind) {
            26 -> (target as WindowTracker).onFrame(volatileFrameData)
        }
    }
}
