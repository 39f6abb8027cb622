package app.listeners2

import app.images.ImageRequest
import com.soltator.activities.PostUserStoryActivity

class PostStoryImageLoader(private val activity: PostUserStoryActivity) : (ImageRequest?) -> Unit {
    override fun invoke(request: ImageRequest?) {
        // A null request is ignored, leaving the current image in place.
        if (request != null) {
            request.into(activity.binderView.image, null)
        }
    }
}
