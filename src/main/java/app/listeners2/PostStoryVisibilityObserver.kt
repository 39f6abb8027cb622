/*
 * Makes the review container fully opaque and sets isPublishing when true is emitted; false
 * changes nothing.
 */
package app.listeners2

import com.soltator.activities.PostUserStoryActivity

class PostStoryVisibilityObserver(private val activity: PostUserStoryActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            activity.binderView.reviewContainer.alpha = 1.0f
            activity.isPublishing = value
        }
    }
}
