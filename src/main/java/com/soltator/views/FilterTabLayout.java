package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import filters.FilterCategory;

/**
 * Tabs of the filter categories of a search; a tap on a category opens its filter.
 */
public class FilterTabLayout extends TabLayout {
    /** The screen that owns the filters. */
    public interface IHelper {
        void onClick(View view, FilterCategory filterCategory);

        int getSelectedNumberOfItems(FilterCategory filterCategory);
    }

    public FilterTabLayout(Context context) {
        super(context);
    }

    public FilterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onTabClick(FilterTabLayout tabLayout, FilterCategory category, IHelper helper, View view) {
        helper.onClick(view, category);
    }
}
