package app.campaign2

import android.view.Window
import callbacks.IndexedCallback
import java.util.ArrayList
import metrics.FrameRecord
import metrics.FrameTracker

class WindowTracker(
    window: Window,
    private val callback: WindowCallback
) {

    /**
     * Each tracker builds its own FrameTracker bound to this window.
     */
    val insetsHelper =
        FrameTracker(window, IndexedCallback(this, 26))

    interface WindowCallback {

    }

    private var observers = ArrayList<FrameRecord>()
}
