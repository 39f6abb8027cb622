package app.campaign2

import android.view.Window
import callbacks.IndexedCallback
import java.util.ArrayList
import androidx.metrics.performance.FrameData
import androidx.metrics.performance.JankStats

class WindowTracker(
    window: Window,
    private val callback: WindowCallback
) {

    /**
     * Each tracker builds its own FrameTracker bound to this window.
     */
    val insetsHelper =
        JankStats.createAndTrack(window, IndexedCallback(this, 26))

    interface WindowCallback {

    }

    private var observers = ArrayList<FrameData>()

    /**
     * Keeps a copy of the frame: the library reuses the one it hands over.
     */
    fun onFrame(frame: FrameData) {
        observers.add(frame.copy())
    }
}
