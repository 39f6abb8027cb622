/*
 * A disabled flag short-circuits both touch handling and touch interception, so while it is set
 * the view neither scrolls itself nor takes touches from its children.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view whose scrolling by touch can be turned off.
 */
public class CustomHorizontalScroll extends HorizontalScrollView {
    public CustomHorizontalScroll(Context context) {
        super(context);
    }

    public CustomHorizontalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean disabled;

    public void setDisableStatus(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // When disabled, super is never called, so the gesture goes unhandled and nothing scrolls.
        return !disabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        return !disabled && super.onInterceptTouchEvent(event);
    }
}
