/*
 * Shows reviews in a card with three tabs: helpful, recent and friends. Each tab is a section of
 * one shared BaseController, and all three are shown as pages of a single horizontal RecyclerView.
 * That list cannot be dragged and snaps page by page, so it moves only when a tab method calls
 * scrollToPosition with the section's start position. Creating the card builds its views, starts a
 * background task with the stored vintage, sets the helpful tab as the first selection and wires
 * the tab clicks. Binding only schedules another background task when needsRefresh is set.
 */
package app.solbenor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.dispatch2.BackgroundTaskRunnable;
import app.dispatch4.DispatchRunnable;
import app.listeners2.ClickDispatcher;
import app.listeners2.MultiClickListener;
import app.reviews.FriendsSection;
import app.reviews.HelpfulSection;
import app.reviews.ReviewHost;
import app.ui.StableIdAdapter;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.views.databinding.CustomTabFriendsBinding;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import binders.BaseController;

import ui.binding.FlipperBinding;

import androidx.viewbinding.ViewBindings;

import soltator.web.app.R;

public final class ReviewTabsDelegate extends OptionalHeaderAdapter {

    public static final int TAB_NONE = 0;

    public final FragmentActivity activity;
    /**
     * The same ReviewHost is passed to all three sections.
     */
    public final ReviewHost filter;
    public final HelpfulSection helpfulSection;
    public final HelpfulSection latestSection;
    public final FriendsSection friendsSection;
    public final ReviewTabsState state;
    /**
     * Set to true by every tab selection method, including the one that runs while the card is
     * created.
     */
    public boolean tabSelected;
    /**
     * While true, every bind starts a new single-thread executor and runs a refresh task on it.
     */
    public boolean needsRefresh;
    public UserVintage userVintage;
    /**
     * One controller holds all three sections in order and serves as the adapter of the card's
     * inner RecyclerView.
     */
    public BaseController adapter = new BaseController();

    /**
     * Only vintageId is read here, to load the vintage handed to the task started at creation.
     */
    public static final class ReviewTabsState {
        public Long userVintageId;
        public Long vintageId;
        public Long wineId;
    }

    public static final class ReviewTabsViewHolder extends RecyclerView.ViewHolder {
        public final FlipperBinding binding;

        public ReviewTabsViewHolder(FlipperBinding flipperBinding) {
            // The root must be a CardView, which onCreateViewHolder ensures by casting the layout
            // root.
            super((CardView) flipperBinding.rootView);
            this.binding = flipperBinding;
            // Snapping to whole pages means each scroll lands on one section's page rather than
            // between two.
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView((RecyclerView) flipperBinding.progressBar);
        }
    }

    public ReviewTabsDelegate(StableIdAdapter stableIdAdapter, FragmentActivity fragmentActivity, ReviewTabsState reviewTabsState, UserVintage userVintage, ReviewHost reviewHost) {
        super(stableIdAdapter);
        this.state = reviewTabsState;
        this.activity = fragmentActivity;
        this.filter = reviewHost;
        // The helpful and latest tabs use two separate HelpfulSection instances, so each keeps its
        // own content.
        this.helpfulSection = new HelpfulSection(this.adapter, reviewHost);
        this.latestSection = new HelpfulSection(this.adapter, reviewHost);
        this.friendsSection = new FriendsSection(this.adapter, reviewHost);
        // Sections are added in tab order. Tab selection looks positions up through
        // positionOf rather than assuming them.
        this.adapter.addSection(this.helpfulSection);
        this.adapter.addSection(this.latestSection);
        this.adapter.addSection(this.friendsSection);
        this.userVintage = userVintage;
        // All three ids come from the user vintage's local id and are null when there is no user
        // vintage.
        this.helpfulSection.wineId = userVintage != null ? userVintage.getLocal_id() : null;
        this.latestSection.wineId = userVintage != null ? userVintage.getLocal_id() : null;
        this.friendsSection.userId = userVintage != null ? userVintage.getLocal_id() : null;
    }

    /**
     * Marks both the tab's container and its friends view, so both show the selected state
     * together.
     */
    public static void setFriendsTabSelected(ReviewTabsViewHolder reviewTabsViewHolder, boolean z) {
        ((CustomTabFriendsBinding) reviewTabsViewHolder.binding.innerBinding).customTabFriendsParent.setSelected(z);
        ((CustomTabFriendsBinding) reviewTabsViewHolder.binding.innerBinding).friends.setSelected(z);
    }

    /**
     * Friends is not a chip, so the chip group's check is cleared to show that neither helpful nor
     * recent is active.
     */
    public final void selectFriendsTab(ReviewTabsViewHolder reviewTabsViewHolder) {
        this.tabSelected = true;
        ((ChipGroup) reviewTabsViewHolder.binding.messageView).clearCheck();
        ((RecyclerView) reviewTabsViewHolder.binding.progressBar).scrollToPosition(this.adapter.positionOf(this.friendsSection, 0));
        setFriendsTabSelected(reviewTabsViewHolder, true);
    }

    /**
     * Checks the helpful chip, scrolls to the first position of the helpful section and clears the
     * friends tab's selected state.
     */
    public final void selectHelpfulTab(ReviewTabsViewHolder reviewTabsViewHolder) {
        this.tabSelected = true;
        ((Chip) reviewTabsViewHolder.binding.groupView).setChecked(true);
        ((RecyclerView) reviewTabsViewHolder.binding.progressBar).scrollToPosition(this.adapter.positionOf(this.helpfulSection, 0));
        setFriendsTabSelected(reviewTabsViewHolder, false);
    }

    /**
     * Same steps as selectHelpfulTab, but for the recent chip and the latest section.
     */
    public final void selectRecentTab(ReviewTabsViewHolder reviewTabsViewHolder) {
        this.tabSelected = true;
        ((Chip) reviewTabsViewHolder.binding.imageView).setChecked(true);
        ((RecyclerView) reviewTabsViewHolder.binding.progressBar).scrollToPosition(this.adapter.positionOf(this.latestSection, 0));
        setFriendsTabSelected(reviewTabsViewHolder, false);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReviewTabsViewHolder reviewTabsViewHolder = (ReviewTabsViewHolder) viewHolder;
        // Each bind creates its own executor. shutdown lets the single queued task finish but
        // accepts no more work, so the executor ends once the task completes.
        if (this.needsRefresh) {
            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
            DispatchRunnable dispatchRunnable = new DispatchRunnable(14, this, reviewTabsViewHolder);
            newSingleThreadExecutor.execute(dispatchRunnable);
            newSingleThreadExecutor.shutdown();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View inflate = android.support.v4.media.d_2.h(viewGroup, R.layout.review_tabs, viewGroup, false);
        // i always holds the id being looked up, so if a lookup fails it names the first missing
        // child.
        int i = R.id.add_review;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.add_review);
        if (textView != null) {
            i = R.id.barrier_bottom;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(inflate, R.id.barrier_bottom);
            if (barrier != null) {
                i = R.id.chip_group;
                ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(inflate, R.id.chip_group);
                if (chipGroup != null) {
                    i = R.id.chip_helpful;
                    Chip chip = (Chip) ViewBindings.findChildViewById(inflate, R.id.chip_helpful);
                    if (chip != null) {
                        i = R.id.chip_recent;
                        Chip chip2 = (Chip) ViewBindings.findChildViewById(inflate, R.id.chip_recent);
                        if (chip2 != null) {
                            i = R.id.friends_tab;
                            View u = ViewBindings.findChildViewById(inflate, R.id.friends_tab);
                            if (u != null) {
                                CustomTabFriendsBinding bind = CustomTabFriendsBinding.bind(u);
                                i = R.id.header;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.header);
                                if (textView2 != null) {
                                    i = R.id.recycler_view;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
                                    if (recyclerView != null) {
                                        CardView cardView = (CardView) inflate;
                                        ReviewTabsViewHolder reviewTabsViewHolder = new ReviewTabsViewHolder(new FlipperBinding(cardView, textView, barrier, chipGroup, chip, chip2, bind, textView2, recyclerView));
                                        ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
                                        // The vintage is loaded from the DAO on the calling
                                        // thread, as an argument. Only the BackgroundTaskRunnable
                                        // itself runs on the executor.
                                        loadExecutor.execute(new BackgroundTaskRunnable(3, this, DatabaseHelper.getVintageDao().load(this.state.vintageId), reviewTabsViewHolder));
                                        loadExecutor.shutdown();
                                        ((RecyclerView) reviewTabsViewHolder.binding.progressBar).setLayoutManager(new NoHorizontalScrollLayoutManager(this.activity));
                                        ((RecyclerView) reviewTabsViewHolder.binding.progressBar).setNestedScrollingEnabled(false);
                                        ((RecyclerView) reviewTabsViewHolder.binding.progressBar).setAdapter(this.adapter);
                                        ((RecyclerView) reviewTabsViewHolder.binding.progressBar).addOnScrollListener(new TransitionOnIdleScrollListener(viewGroup));
                                        // The helpful tab is selected before the click listeners
                                        // are attached, so every new card starts on the helpful
                                        // section.
                                        selectHelpfulTab(reviewTabsViewHolder);
                                        reviewTabsViewHolder.binding.titleView.setOnClickListener(new com.facebook.d_2(this, 21));
                                        ((Chip) reviewTabsViewHolder.binding.groupView).setOnClickListener(new ClickDispatcher(6, this, reviewTabsViewHolder));
                                        ((Chip) reviewTabsViewHolder.binding.imageView).setOnClickListener(new MultiClickListener(7, this, reviewTabsViewHolder));
                                        ((CustomTabFriendsBinding) reviewTabsViewHolder.binding.innerBinding).customTabFriendsParent.setOnClickListener(new com.stripe.android.view.a_2(15, this, reviewTabsViewHolder));
                                        return reviewTabsViewHolder;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if chip_recent is missing, i still holds R.id.chip_recent and the message
        // shows that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
