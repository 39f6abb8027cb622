/*
 * Applies each emitted number, as a float, to the alpha of the story's review container.
 */
package app.listeners2

import com.soltator.activities.PostUserStoryActivity

class PostStoryAlphaObserver(private val activity: PostUserStoryActivity) : (Number) -> Unit {
    override fun invoke(value: Number) {
        activity.binderView.reviewContainer.alpha = value.toFloat()
    }
}
