/*
 * Acts on two blur events and ignores the rest: one schedules work on the blur view, the other
 * removes its blur with Blurry.delete.
 */
package app.listeners2

import com.soltator.activities.PostUserStoryActivity
import com.soltator.viewmodels.PostUserStoryViewModel
import jp.wasabeef.blurry.Blurry

// Handles blur state changes for the post story activity
class PostStoryBlurHandler(
    val activity: PostUserStoryActivity
) : (PostUserStoryViewModel.PostUserStoryEvent) -> Unit {
    override fun invoke(blurryState: PostUserStoryViewModel.PostUserStoryEvent) {
        when (blurryState) {
            PostUserStoryViewModel.PostUserStoryEvent.BlurryViewAnimate -> {
                val view = activity.blurryView
                if (view != null) {
                    // The runnable from b_2(activity, 19) runs 250 ms later from the blur view's
                    // queue; a null blur view skips either event.
                    view.postDelayed(
                        androidx.activity.b_2(activity, 19),
                        250L
                    )
                }
            }

            PostUserStoryViewModel.PostUserStoryEvent.BlurryViewDelete -> {
                val view2 = activity.blurryView
                if (view2 != null) {
                    Blurry.delete(view2)
                }
            }

            else -> {}
        }
    }
}
