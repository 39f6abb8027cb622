/*
 * Renders a "recent scans" band that is a single row holding a nested list of the user's scanned
 * vintages. The outer binder creates that row from the market band layout and attaches one shared
 * RecentScansAdapter. The inner adapter binds each UserVintage, loads its label scan as LiveData
 * scoped to the activity, and shows either the user's rating or a rate button. Item width is 55%
 * of the screen and is forced onto items only when that is narrower than the standard item width
 * computed in the constructor. Clicks on an item, its rate button and its rated area go to
 * separate listeners.
 */
package app.ui;

import app.base.AdapterListener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.views.BubblesTextureView;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;

import app.analytics.EventTracker;
import binders.BaseDataBinder;
import app.campaign.ElbeVikBinder.ElbeVikViewHolder;
import click.dispatch.DispatchingClickListener;
import navigation.FriendProfileNavigator;
import app.repository.BaseRepository;
import app.repository.DaoSupport;
import app.repository.LabelScanRepository;
import app.tracking.Tracker;
import soltator.web.app.R;

/**
 * Exposes one row while there is at least one scan and none otherwise.
 */
public final class RecentScansSection extends BaseDataBinder {
    public final FragmentActivity activity;
    /**
     * Set once in the constructor; when true, each new item view gets its width forced to
     * itemWidth.
     */
    public boolean compactWidth;
    public final float itemWidth;

    /**
     * One inner adapter, shared by every band holder this section creates.
     */
    public final RecentScansAdapter recentScans = new RecentScansAdapter();
    public final EventTracker tracker;

    public final class RecentScansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The index in this list equals the inner adapter position, which the click listeners use
         * to find the vintage.
         */
        public final ArrayList<UserVintage> vintages = new ArrayList<>(20);

        // Lets outside click listeners reach the enclosing section.
        public final RecentScansSection section = RecentScansSection.this;

        public final class RecentScanViewHolder extends RecyclerView.ViewHolder {
            public final MaterialButton rateButton;
            public final Chip ratingChip;
            public final Group ratingGroup;
            public final View ratedArea;
            public final TextView wineName;
            public final ImageView wineImage;
            public final TextView wineryName;
            public LabelScanRepository.LoadLiveData labelScan;

            public RecentScanViewHolder(View view) {
                super(view);
                this.wineImage = (ImageView) view.findViewById(R.id.wine_image);
                this.wineryName = (TextView) view.findViewById(R.id.winery_name);
                this.wineName = (TextView) view.findViewById(R.id.wine_name);
                this.rateButton = (MaterialButton) view.findViewById(R.id.rate_it_now);
                this.ratingChip = (Chip) view.findViewById(R.id.your_rating);
                this.ratingGroup = (Group) view.findViewById(R.id.your_rating_group);
                this.ratedArea = view.findViewById(R.id.rated_click_area);
            }
        }

        @Override
        public int getItemCount() {
            // The lock is the adapter instance itself, so any writer of vintages that wants a
            // matching count must hold the same lock.
            synchronized (this) {
                return this.vintages.size();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            RecentScanViewHolder recentScanViewHolder = (RecentScanViewHolder) viewHolder;
            UserVintage userVintage = this.vintages.get(i);
            int holderState = DaoSupport.Holder.state;
            LabelScanRepository labelScanRepository = DaoSupport.labelScanRepository;
            Long localLabelId = userVintage.getLocal_label_id();
            // Loads the label scan asynchronously and observes it until the holder is rebound.
            if (recentScanViewHolder.labelScan != null) {
                // Drops the previous observers first, so a load started for an earlier vintage
                // cannot update this recycled holder.
                recentScanViewHolder.labelScan.removeObservers(RecentScansSection.this.activity);
            }
            recentScanViewHolder.labelScan = labelScanRepository.new LoadLiveData(localLabelId);
            recentScanViewHolder.labelScan.observe(RecentScansSection.this.activity, new com.stripe.android.paymentsheet.c_2(4, userVintage, recentScanViewHolder));
            Review local_review = userVintage.getLocal_review();
            // Missing reviews and ratings of 0 or less count as unrated: the rating group becomes
            // GONE (8) and the rate button VISIBLE (0).
            if (local_review == null || local_review.getRating() <= 0.0f) {
                recentScanViewHolder.ratingGroup.setVisibility(8);
                recentScanViewHolder.rateButton.setIcon(ReviewViewHelper.getGradientDecimalIcon(RecentScansSection.this.activity));
                recentScanViewHolder.rateButton.setVisibility(0);
                return;
            }
            recentScanViewHolder.ratingGroup.setVisibility(0);
            // INVISIBLE (4) hides the button but keeps its space in the layout.
            recentScanViewHolder.rateButton.setVisibility(4);
            ReviewViewHelper.setRatingTextAndIcon(recentScanViewHolder.ratingChip, local_review.getRating());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            RecentScanViewHolder recentScanViewHolder = new RecentScanViewHolder(android.support.v4.media.d_2.h(viewGroup, R.layout.recently_scanned_wine_item, viewGroup, false));
            // Replaces the inflated width so items fit at 55% of the screen.
            if (RecentScansSection.this.compactWidth) {
                ViewGroup.LayoutParams layoutParams = recentScanViewHolder.itemView.getLayoutParams();
                layoutParams.width = (int) RecentScansSection.this.itemWidth;
                recentScanViewHolder.itemView.setLayoutParams(layoutParams);
            }
            recentScanViewHolder.rateButton.setOnClickListener(new com.stripe.android.view.g_2(5, this, recentScanViewHolder));
            recentScanViewHolder.ratedArea.setOnClickListener(new DispatchingClickListener(5, this, recentScanViewHolder));
            recentScanViewHolder.itemView.setOnClickListener(new RecentScanClickListener(this, recentScanViewHolder));
            return recentScanViewHolder;
        }
    }

    public RecentScansSection(AdapterListener adapterConfig, FragmentActivity fragmentActivity, EventTracker tracker) {
        super(adapterConfig);
        this.activity = fragmentActivity;
        this.tracker = tracker;
        // Example: a 1080px-wide screen gives an itemWidth of 594px. If perfect_bottle_item_width
        // resolves to more than 594px, compactWidth becomes true.
        float f = fragmentActivity.getResources().getDisplayMetrics().widthPixels;
        float dimension = fragmentActivity.getResources().getDimension(R.dimen.perfect_bottle_item_width);
        float f2 = f * 0.55f;
        this.itemWidth = f2;
        if (f2 < dimension) {
            this.compactWidth = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        ElbeVikViewHolder elbeVikViewHolder = new ElbeVikViewHolder(android.support.v4.media.d_2.h(viewGroup, R.layout.market_band_base_layout, viewGroup, false));
        elbeVikViewHolder.title.setText(R.string.recent_scans);
        elbeVikViewHolder.bubbles.setScheme(BubblesTextureView.Scheme.BARREL);
        // 180dp in pixels, used as the bottom margin of both the bubbles view and its mask. Views
        // whose layout params carry no margins are left unchanged.
        int dipToPixelNew = (int) ViewUtils.dipToPixelNew(this.activity, 180.0f);
        ViewGroup.LayoutParams layoutParams = elbeVikViewHolder.bubbles.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = dipToPixelNew;
            elbeVikViewHolder.bubbles.setLayoutParams(layoutParams);
        }
        ViewGroup.LayoutParams layoutParams2 = elbeVikViewHolder.bubbleMask.getLayoutParams();
        if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin = dipToPixelNew;
            elbeVikViewHolder.bubbleMask.setLayoutParams(layoutParams2);
        }
        // Every band holder gets the same recentScans adapter, so their items are shared.
        elbeVikViewHolder.recyclerView.setAdapter(this.recentScans);
        return elbeVikViewHolder;
    }

    @Override
    public int getItemCount() {
        // Hides the band entirely when there are no scans.
        return this.recentScans.getItemCount() > 0 ? 1 : 0;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ElbeVikViewHolder elbeVikViewHolder = (ElbeVikViewHolder) viewHolder;
    }

    /**
     * A static entry point that takes the section explicitly. It passes the existing rating as a
     * Float, or null only when there is no local review, so a rating of 0 is still passed as 0.
     */
    public static void rateNow(RecentScansSection recentScansSection, UserVintage userVintage) {
        recentScansSection.tracker.trackEvent(EventTracker.EventName.PROFILE_BAND_ACTION, "Band type", "Recently scanned", "Action", "Rate it now");
        Review local_review = userVintage.getLocal_review();
        FriendProfileNavigator.rateVintage(recentScansSection.activity, userVintage, userVintage.getLocal_vintage(), local_review != null ? Float.valueOf(local_review.getRating()) : null);
    }
}
