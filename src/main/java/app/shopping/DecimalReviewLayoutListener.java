/*
 * Resizes the review note after each layout pass so it fills the container height not taken by the
 * review actions bar or by the note's own top margin, applying the size through a ConstraintSet
 * cloned from the container's constraint layout.
 */
package app.shopping;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintSet;

import com.soltator.fragments.DecimalReviewFragment;


public final class DecimalReviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DecimalReviewFragment fragment;

    // Stretches the search field over the space left above the scroll view, if more than 100px remain
    @Override
    public final void onGlobalLayout() {
        DecimalReviewFragment decimalReviewFragment = fragment;
        int height = decimalReviewFragment.binding.addReviewContainer.getRoot().getHeight();
        int height2 = decimalReviewFragment.binding.reviewActions.getRoot().getHeight();
        ViewGroup.LayoutParams layoutParams = decimalReviewFragment.binding.addReviewContainer.reviewNote.getLayoutParams();
        // Stays 0 when the note's layout params carry no margins.
        int i = 0;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            i = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(decimalReviewFragment.binding.addReviewContainer.constraintLayout);
        // Example: a 900 px container, a 200 px actions bar and a 16 px top margin leave 684 px
        // for the note.
        int i2 = (height - height2) - i;
        // At 100 px or less nothing is applied, so the note keeps whatever size it had.
        if (i2 > 100) {
            constraintSet.constrainHeight(decimalReviewFragment.binding.addReviewContainer.reviewNote.getId(), i2);
            // Setting the minimum as well as the height pins the note to exactly the computed
            // size.
            constraintSet.constrainMinHeight(decimalReviewFragment.binding.addReviewContainer.reviewNote.getId(), i2);
            constraintSet.applyTo(decimalReviewFragment.binding.addReviewContainer.constraintLayout);
        }
    }

    public DecimalReviewLayoutListener(DecimalReviewFragment decimalReviewFragment) {
        this.fragment = decimalReviewFragment;
    }
}
