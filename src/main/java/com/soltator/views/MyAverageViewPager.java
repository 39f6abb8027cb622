/*
 * A plain ViewPager subclass that adds only the two standard constructors, so it can be created
 * from code or from layout XML.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the average rating screen.
 */
public class MyAverageViewPager extends ViewPager {
    public MyAverageViewPager(Context context) {
        super(context);
    }

    public MyAverageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
