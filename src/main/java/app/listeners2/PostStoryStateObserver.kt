/*
 * Reacts to numeric post-state values from the story screen. States 3 and 4 update the view only
 * when they differ from the activity's reviewScrollState, then record the new state. State 5
 * finishes the activity with a canceled result, and all other values are ignored.
 */
package app.listeners2

import app.listeners2.ActivityRunnable
import com.soltator.activities.PostUserStoryActivity
import com.soltator.views.AnimationUtils

class PostStoryStateObserver(private val activity: PostUserStoryActivity) : (Number) -> Unit {
    override fun invoke(value: Number) {
        val postState: Int = value.toInt()
        when (postState) {
            3 -> {
                // Repeating state 3 does not restart the fade-in or hide the progress view again.
                if (activity.reviewScrollState != postState) {
                    activity.binderView.reviewContainer.animate().alpha(1.0f).start()
                    activity.binderView.overlay.post(ActivityRunnable(activity, 11))
                    AnimationUtils.hideView(activity.binderView.progress)
                }
                activity.reviewScrollState = postState
            }
            4 -> {
                if (activity.reviewScrollState != postState) {
                    activity.resetOverlay()
                }
                activity.reviewScrollState = postState
            }
            5 -> {
                // reviewScrollState is not updated for this state.
                activity.setResult(0)
                activity.supportFinishAfterTransition()
            }
        }
    }
}
