package com.soltator.helpers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of the review actions panel, whose first row (the chips) stays at the top while the
 * rest scrolls under it.
 */
public class StickyNestedScrollView extends NestedScrollView {
    public StickyNestedScrollView(Context context) {
        super(context);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() > 0 && getChildAt(0) instanceof android.view.ViewGroup) {
            android.view.ViewGroup content = (android.view.ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                content.getChildAt(0).setTranslationY(t);
            }
        }
    }
}
