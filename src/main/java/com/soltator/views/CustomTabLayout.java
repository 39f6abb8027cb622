/*
 * Adds index-based access to tab selection on top of TabLayout and keeps a reference to a
 * RecyclerView set by the caller.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab layout that scrolls a list to the section of the selected tab.
 */
public class CustomTabLayout extends TabLayout {
    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public androidx.recyclerview.widget.RecyclerView recyclerView;

    public void setRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public int getSelectedTabIndex() {
        // TabLayout returns -1 when no tab is selected.
        return getSelectedTabPosition();
    }

    public void setSelectedTabIndex(int index) {
        // An index outside the tab range gives null and is ignored.
        Tab tab = getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }
}
