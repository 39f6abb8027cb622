/*
 * Wraps SwipeRefreshLayout so that callers set and read the spinner through setInRefreshState and
 * isInRefreshState, which only forward to setRefreshing and isRefreshing.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh layout of the lists; its state is the refresh spinner.
 */
public class SoltatorSwipeRefreshLayout extends SwipeRefreshLayout {
    public SoltatorSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SoltatorSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInRefreshState(boolean refreshing) {
        setRefreshing(refreshing);
    }

    public boolean isInRefreshState() {
        return isRefreshing();
    }
}
