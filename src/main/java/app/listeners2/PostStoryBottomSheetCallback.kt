/*
 * Turns bottom sheet callbacks into view model updates: slide offsets become a ratio unless
 * publishing is in progress, and settled states are posted as characterLimit.
 */
package app.listeners2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.soltator.activities.PostUserStoryActivity
import kotlin.math.ln

// Forwards bottom sheet slide offset and state changes to the view model
class PostStoryBottomSheetCallback(
    val activity: PostUserStoryActivity
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val viewModel = activity.postUserStoryViewModel
        if (!activity.isPublishing) {
            // Offset 1.0 gives 255/50 = 5.1, ln(5.1)*255 ≈ 415, ratio ≈ 1.63; offset 0.19 gives
            // 48/50 = 0.96, a negative log clamped to 0; negative offsets give NaN, which converts
            // to 0.
            var opacity = (Math.round(slideOffset * 255.0f) / 50.0f).toDouble()
            opacity = ln(opacity) * 255
            if (opacity <= 0) opacity = 0.0
            viewModel.ratio.postValue(opacity.toInt() / 255f)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val viewModel = activity.postUserStoryViewModel
        // Only expanded, collapsed and hidden are posted; dragging, settling and half-expanded
        // leave characterLimit unchanged.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> viewModel.characterLimit.postValue(
                newState
            )
            BottomSheetBehavior.STATE_COLLAPSED -> viewModel.characterLimit.postValue(
                newState
            )
            BottomSheetBehavior.STATE_HIDDEN -> viewModel.characterLimit.postValue(
                newState
            )
        }
    }
}
