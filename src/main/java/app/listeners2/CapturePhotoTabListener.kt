package app.listeners2

import android.view.ViewGroup
import androidx.transition.TransitionManager
import com.google.android.material.tabs.TabLayout
import com.soltator.activities.CapturePostPhotoActivity

// Handles tab selection events for the capture photo screen
class CapturePhotoTabListener(
    val activity: CapturePostPhotoActivity
) : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2) {
        // Without an action bar, a tab selection changes nothing.
        if (activity.getSupportActionBar() != null) {
            // The layout is requested after the UI visibility changes.
            CapturePostPhotoActivity.setUiVisible(activity, tab.e == 0)
            (activity.binderView.tabLayout as TabLayout).requestLayout()
            // The transition starts on the tab layout's parent, not on the tab layout itself.
            TransitionManager.beginDelayedTransition(
                (activity.binderView.tabLayout as TabLayout).getParent() as ViewGroup, null
            )
        }
    }

    override fun b(tab: TabLayout.g_2?) {
        // Do nothing
    }

    override fun c(tab: TabLayout.g_2) {
        // Do nothing
    }
}
