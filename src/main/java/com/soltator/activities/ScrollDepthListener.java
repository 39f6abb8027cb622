/*
 * Tracks, each time scrolling comes to rest, how far down a wine screen's list the user has
 * scrolled as a percentage, together with the vintage id.
 */
package com.soltator.activities;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import analytics.Analytics;

public final class ScrollDepthListener extends RecyclerView.OnScrollListener {
    public final ActivityConstants activity;

    public ScrollDepthListener(ActivityConstants activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // One event is tracked each time scrolling settles.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            int computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent();
            // Offset over the scrollable distance (range minus extent); e.g. offset 500, range
            // 2000, extent 1000 gives 50. A list that fits entirely gives 0/0, whose NaN rounds to
            // 0.
            int round = Math.round(((float) computeVerticalScrollOffset) * 100.0f / ((float) (recyclerView.computeVerticalScrollRange() - computeVerticalScrollExtent)));
            EventTracker eventTracker = activity.eventTracker;
            EventTracker.EventName eventName = EventTracker.EventName.WINE_SCREEN_SCROLL;
            eventTracker.trackEvent(eventName, "vintage id", activity.vintageId, "scroll_depth_percentage", round);
            int counter = ActivityConstants.counter;
        }
    }
}
