package app.listeners2

import com.soltator.activities.PostUserStoryActivity

// Updates a post story view's visibility via the binder
class PostStoryVisibilityUpdater(
    val activity: PostUserStoryActivity
) : (Int) -> Unit {
    override fun invoke(visibility: Int) {
        // The visibility value is passed to the progress view unchanged.
        activity.binderView.progress.setVisibility(visibility)
    }
}
