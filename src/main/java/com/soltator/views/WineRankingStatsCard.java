/*
 * A LinearLayout whose two rank lines are created on demand. Each setter switches the layout to
 * vertical and adds its TextView the first time it is called, and after that it only updates the
 * text.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * Card with a wine's world and region rank.
 */
public class WineRankingStatsCard extends LinearLayout {
    public WineRankingStatsCard(Context context) {
        super(context);
    }

    public WineRankingStatsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public android.widget.TextView worldRankView;
    public android.widget.TextView regionRankView;

    private android.widget.TextView line() {
        android.widget.TextView view = new android.widget.TextView(getContext());
        addView(view);
        return view;
    }

    /**
     * Lines are appended in the order of the first calls, so setting the region rank before the
     * world rank puts the region line on top.
     */
    public void setValueWorldRank(CharSequence value) {
        if (worldRankView == null) {
            setOrientation(VERTICAL);
            worldRankView = line();
        }
        worldRankView.setText(value);
    }

    public void setValueRegionRank(CharSequence value) {
        if (regionRankView == null) {
            setOrientation(VERTICAL);
            regionRankView = line();
        }
        regionRankView.setText(value);
    }
}
