package app.shopping;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintSet;

import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.helpers.StickyNestedScrollView;

import com.soltator.views.databinding.ActivityIxdaTixFaqBinding;
import ui.binding.SearchBinding;

public final class DecimalReviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DecimalReviewFragment fragment;

    // Stretches the search field over the space left above the scroll view, if more than 100px remain
    @Override
    public final void onGlobalLayout() {
        DecimalReviewFragment decimalReviewFragment = fragment;
        // Runs on every global layout pass, so the value is recomputed from current heights each
        // time.
        int height = ((SearchBinding) decimalReviewFragment.binding.search).root.getHeight();
        int height2 = ((StickyNestedScrollView) ((ActivityIxdaTixFaqBinding) decimalReviewFragment.binding.faq).scrollView).getHeight();
        ViewGroup.LayoutParams layoutParams = ((SearchBinding) decimalReviewFragment.binding.search).searchField.getLayoutParams();
        int i = 0;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // A missing margin counts as 0 when the params carry none.
            i = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.e(((SearchBinding) decimalReviewFragment.binding.search).layout);
        // For example, a 900px search root, 600px scroll view and 40px top margin leave 260px,
        // which is applied. 80px or less changes nothing.
        int i2 = (height - height2) - i;
        if (i2 > 100) {
            constraintSet.j(((SearchBinding) decimalReviewFragment.binding.search).searchField.getId()).e.d = i2;
            constraintSet.j(((SearchBinding) decimalReviewFragment.binding.search).searchField.getId()).e.b0 = i2;
            constraintSet.b(((SearchBinding) decimalReviewFragment.binding.search).layout);
        }
    }

    public DecimalReviewLayoutListener(DecimalReviewFragment decimalReviewFragment) {
        this.fragment = decimalReviewFragment;
    }
}
