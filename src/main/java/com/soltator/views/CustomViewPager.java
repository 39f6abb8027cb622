/*
 * Swiping can be switched off; while it is, the pager neither handles touches nor intercepts them
 * from its pages.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager whose swiping can be turned off while a page must stay.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Swiping is enabled by default.
     */
    public boolean pagingEnabled = true;

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // When paging is off, super is not called, so swipes do not change the page.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
