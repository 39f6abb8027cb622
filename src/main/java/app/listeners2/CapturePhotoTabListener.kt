/*
 * Switches the capture screen's UI when a tab is selected: the first tab makes it visible, any
 * other tab hides it, and the tab row's parent animates the layout change that follows.
 */
package app.listeners2

import android.view.ViewGroup
import androidx.transition.TransitionManager
import com.google.android.material.tabs.TabLayout
import com.soltator.activities.CapturePostPhotoActivity

// Handles tab selection events for the capture photo screen
class CapturePhotoTabListener(
    val activity: CapturePostPhotoActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (activity.getSupportActionBar() != null) {
            CapturePostPhotoActivity.setUiVisible(activity, tab.getPosition() == 0)
            (activity.binderView.tabs as TabLayout).requestLayout()
            // A null transition makes TransitionManager use its default transition;
            // binderView.tabs must be a TabLayout whose parent is a ViewGroup, or the casts throw.
            TransitionManager.beginDelayedTransition(
                (activity.binderView.tabs as TabLayout).getParent() as ViewGroup, null
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Do nothing
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Do nothing
    }
}
