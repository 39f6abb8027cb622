package com.soltator.activities;

import android.widget.ImageView;

import app.analytics.EventTracker;
import app.solbenor.OptionalHeaderAdapter;
import app.solbenor.RecommendedVintagesDelegate;
import app.solbenor.VintageDetailsAdapter;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

/**
 * The wine (vintage) page state the page's merged lambdas read and write: the observers,
 * runnables and listeners in app/listeners2 and com.soltator.activities (transition, sensor,
 * mood image and scroll listeners). The page's screens extend it and supply its steps.
 */
public abstract class ActivityConstants extends BaseActivity {

    /** Marker reads the build left in some lambdas. */
    public static int counter;
    public static int STATIC_MARKER;
    public static int JOB_FLAG;

    /** Which log a vintage list opened from the page shows ("arg_vintage_detail_type"). */
    public enum VintageDetailType {
        TYPE_LOG_OTHER_VINTAGES,
        TYPE_LOG_SAME_VINTAGE,
        TYPE_LOG_WISHLISTED,
        TYPE_LOG_WINERY
    }

    /** A taste dimension listener of the page: the taste click handlers reach the page here. */
    public static class DimensionListener {
        public final ActivityConstants activity;

        public DimensionListener(ActivityConstants activity) {
            this.activity = activity;
        }
    }

    public long vintageId;
    public Vintage vintage;
    public UserVintage userVintage;
    public EventTracker eventTracker;
    public EventTracker analytics;
    public Boolean showBanner;
    public List highlights;
    public RecommendedVintagesDelegate recommendedVintages;
    public VintageDetailsAdapter vintageDetailsAdapter;
    public ImageView heroImage;
    public ImageView moodImageView;
    /** Set once the postponed enter transition has been started. */
    public boolean transitionStarted;

    /** The shared-element enter transition has ended. */
    public abstract void onEnterTransitionFinished();

    /** Shows the highlights last stored in {@link #highlights}. */
    public abstract void updateHighlights();

    /** Shows the recommended vintages the delegate now holds. */
    public abstract void updateRecommendedVintages(RecommendedVintagesDelegate delegate);

    /** Redraws one section of the page's list. */
    public abstract void refreshAdapter(OptionalHeaderAdapter adapter);
}
