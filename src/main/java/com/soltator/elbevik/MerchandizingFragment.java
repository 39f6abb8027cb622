package com.soltator.elbevik;

import analytics.AnalyticsTracker;

import app.elbevik.HiltMerchandizingFragment;

/**
 * The shop tab's list of bands (HomeFeedAdapter) over MarketListFragment; the injector gives it
 * the tracker, preferences and api.
 */
public class MerchandizingFragment extends HiltMerchandizingFragment {
    public AnalyticsTracker analytics;

    /** Shows the list again with the adapter's current bands. */
    public void refresh() {
        refreshList();
    }

    /** Loads the bands of a newly set adapter: its content widgets (bazookas, articles, coupons). */
    public void loadBands() {
        loadContentWidgets();
    }
}
