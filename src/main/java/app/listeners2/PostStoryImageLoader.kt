/*
 * Loads a Picasso request into the story image view, with no callback; a null request is ignored.
 */
package app.listeners2

import com.squareup.picasso.RequestCreator
import com.soltator.activities.PostUserStoryActivity

class PostStoryImageLoader(private val activity: PostUserStoryActivity) : (RequestCreator?) -> Unit {
    override fun invoke(request: RequestCreator?) {
        if (request != null) {
            request.into(activity.binderView.storyImage, null)
        }
    }
}
