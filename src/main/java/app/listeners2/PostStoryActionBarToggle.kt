/*
 * Shows the activity's support action bar for true and hides it for false; without a support
 * action bar the call does nothing.
 */
package app.listeners2

import com.soltator.activities.PostUserStoryActivity

// Toggles the activity's action bar visibility
class PostStoryActionBarToggle(
    val activity: PostUserStoryActivity
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            activity.supportActionBar?.show()
        } else {
            activity.supportActionBar?.hide()
        }
    }
}
