/*
 * Finishes hiding the search progress bar when the fade-out animation attached to it ends.
 */
package ralvatix.winery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar
import com.soltator.ralvatix.activities.ChangeWineryActivityImpl

/** Hides the progress bar once its fade-out animation has ended. */
internal class HideProgressListener(private val activity: ChangeWineryActivityImpl) : AnimatorListenerAdapter() {
    /**
     * GONE rather than INVISIBLE, so the bar also stops taking space in the layout.
     */
    override fun onAnimationEnd(animation: Animator) {
        (activity.binding.progressBar as ProgressBar).visibility = View.GONE
    }
}
