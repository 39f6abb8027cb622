/*
 * Shows a card with up to three chip tabs, for flavor highlights, for critic reviews and awards,
 * and for wine facts. Below the chips is an inner list that holds all three sections one after
 * another through one shared controller. Choosing a tab checks its chip and scrolls the inner list
 * to the first row of that section, and a snap helper settles the list on whole items. The same
 * three tests (non-empty flavors, hasCritics and hasFacts) decide which sections are expanded in
 * refreshSections, which chips are visible when binding and which tab is picked first.
 */
package app.solbenor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;
import com.soltator.databasemanager.vivinomodels.WineFacts;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.ClickDispatcher;
import app.listeners2.MultiClickListener;

import app.base.AdapterListener;
import binders.BaseController;

import androidx.viewbinding.ViewBindings;
import app.views.binding.ChipFilterBinding;

import app.campaign2.ValueForMoneyHelper;

import app.reviews.ColumnConfig;
import app.reviews.CriticsAdapter;
import app.reviews.CriticsSection;
import app.reviews.HighlightsAdapter;
import app.reviews.HighlightsSection;

import soltator.web.app.R;

public final class SummaryTabsAdapter extends OptionalHeaderAdapter {
    /**
     * Adapter of the inner list, holding the sections in the order flavor, critics, facts;
     * positionOf resolves a section's first row within it. Every created holder uses this same
     * instance.
     */
    public BaseController adapter;
    public final FragmentActivity activity;
    /**
     * Its lists are dereferenced with isEmpty and no null checks, so each list must be non-null.
     */
    public SummaryData data;
    public final HighlightsSection flavorSection;
    public final CriticsSection criticsSection;
    public final ColumnConfig factsSection;
    /**
     * When false, binding leaves the checked chip and scroll position alone; creating a holder
     * still picks a tab.
     */
    public boolean userTabsEnabled = true;

    /**
     * Binding slots as this adapter uses them: primaryView is the card, rootLayout the chip group,
     * secondaryView the highlights chip, tertiaryView the critics chip, firstView the facts chip
     * and footerView the inner list.
     */
    public static final class SummaryViewHolder extends RecyclerView.ViewHolder {
        public final ChipFilterBinding binding;

        public SummaryViewHolder(ChipFilterBinding binding) {
            super((CardView) binding.primaryView);
            this.binding = binding;

            // PagerSnapHelper makes the inner list come to rest on one item after a fling.
            new PagerSnapHelper().attachToRecyclerView((RecyclerView) binding.footerView);
        }
    }

    /**
     * Container for everything the card shows; the raw ArrayList parameters are stored as typed
     * lists without their contents being checked.
     */
    public static final class SummaryData {
        public final Vintage vintage;
        public final UserVintage userVintage;
        public final List<ValueForMoneyHelper.ValueForMoneyInfo> flavors;
        public final List<WineCriticReview> criticReviews;
        public final List<Award> awards;
        public final List<ColumnConfig.SpanCountSource> facts;

        public SummaryData(Vintage vintage, UserVintage userVintage, ArrayList flavors, ArrayList criticReviews, ArrayList awards, ArrayList facts) {
            this.vintage = vintage;
            this.userVintage = userVintage;
            this.flavors = flavors;
            this.criticReviews = criticReviews;
            this.awards = awards;
            this.facts = facts;
        }
    }


    /**
     * Sections are built against the same controller that is stored in adapter, and
     * refreshSections runs last so the sections carry data before the first bind.
     */
    public SummaryTabsAdapter(AdapterListener adapterConfig, FragmentActivity activity,
                              SummaryData data) {
        super(adapterConfig);
        BaseController baseController = new BaseController();
        this.adapter = baseController;

        this.activity = activity;
        this.data = data;

        this.flavorSection = new HighlightsSection(activity, baseController);
        this.criticsSection = new CriticsSection(activity, baseController);
        this.factsSection = new ColumnConfig(activity, baseController);

        this.adapter.add(this.flavorSection);
        this.adapter.add(this.criticsSection);
        this.adapter.add(this.factsSection);

        refreshSections();
    }

    /**
     * Picks the first tab that has content, in the order critics, flavors, facts; with none of
     * them nothing is checked or scrolled. For example, no reviews, one award and some flavors
     * selects critics.
     */
    public final void selectTab(SummaryViewHolder holder) {
        if (hasCritics()) {
            selectCriticsTab(holder);
        } else if (!this.data.flavors.isEmpty()) {
            selectFlavorTab(holder);
        } else if (hasFacts()) {
            selectFactsTab(holder);
        }
    }

    /**
     * Scrolls to the position that adapter.positionOf returns for index 0 of the critics section.
     */
    public final void selectCriticsTab(SummaryViewHolder holder) {
        ((Chip) holder.binding.tertiaryView).setChecked(true);
        ((RecyclerView) holder.binding.footerView).scrollToPosition(adapter.positionOf(
                this.criticsSection, 0));
    }

    /**
     * Same steps as the critics tab, applied to the facts chip and the first row of the facts
     * section.
     */
    public final void selectFactsTab(SummaryViewHolder holder) {
        ((Chip) holder.binding.firstView).setChecked(true);
        ((RecyclerView) holder.binding.footerView).scrollToPosition(adapter.positionOf(
                this.factsSection, 0));
    }

    public final void selectFlavorTab(SummaryViewHolder holder) {
        ((Chip) holder.binding.secondaryView).setChecked(true);
        ((RecyclerView) holder.binding.footerView).scrollToPosition(adapter.positionOf(
                this.flavorSection, 0));
    }

    /**
     * Copies the current data into each section and sets its flag expanded to whether that data is
     * present. Where a section's inner adapter is not created yet, only the section's fields are
     * set and no change is notified. Synchronized so two refreshes do not interleave their writes
     * to the shared sections.
     */
    public final synchronized void refreshSections() {
        // Flavors are handed over only when present; an empty list only collapses the section and
        // leaves its earlier highlights in place.
        if (!this.data.flavors.isEmpty()) {
            HighlightsSection highlightsSection = this.flavorSection;
            // The same list object goes to the section and, when the inner adapter exists, to that
            // adapter as well.
            List list = highlightsSection.highlights = this.data.flavors;
            HighlightsAdapter highlightsAdapter = highlightsSection.highlightsAdapter;
            if (highlightsAdapter != null) {
                highlightsAdapter.items = list;
                highlightsSection.refresh();
            }
            highlightsSection.expanded = true;
        } else {
            this.flavorSection.expanded = false;
        }

        if (hasCritics()) {
            CriticsSection section = this.criticsSection;
            section.reviews = this.data.criticReviews;
            section.awards = this.data.awards;
            CriticsAdapter criticsAdapter = section.criticsAdapter;
            if (criticsAdapter != null) {
                // buildItems runs only after both reviews and awards have been assigned on the
                // section.
                criticsAdapter.items = section.buildItems();
                section.refresh();
            }
            this.criticsSection.expanded = true;
        } else {
            this.criticsSection.expanded = false;
        }

        if (hasFacts()) {
            ColumnConfig section = this.factsSection;
            Vintage vintage = this.data.vintage;
            section.vintage = vintage;
            section.userVintage = this.data.userVintage;
            section.facts = this.data.facts;
            // With no vintage, or no facts on it, an empty WineFacts is set so the section never
            // receives null.
            section.wineFacts = vintage != null && vintage.getWineFacts() != null
                    ? vintage.getWineFacts() : new WineFacts();
            // Unlike the other two sections, the facts section is rebuilt every time it has facts,
            // with no check on an inner adapter.
            section.rebuild();
            this.factsSection.expanded = true;
        } else {
            this.factsSection.expanded = false;
        }
    }

    /**
     * True when either list has an entry; for example zero reviews and one award still give a
     * critics tab.
     */
    public final boolean hasCritics() {
        return !this.data.criticReviews.isEmpty() ||
                !this.data.awards.isEmpty();
    }

    /**
     * Facts exist when extractFact yields a fact from the vintage or when the extra facts list is
     * non-empty.
     */
    public final boolean hasFacts() {
        return ColumnConfig.extractFact(this.data.vintage) != null ||
                !this.data.facts.isEmpty();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SummaryViewHolder holder = (SummaryViewHolder) viewHolder;

        // Counts the visible tabs while showing or hiding each chip, using the same tests as
        // selectTab and refreshSections.
        int tabs = 0;
        if (!SummaryTabsAdapter.this.data.flavors.isEmpty()) {
            tabs++;
            ((Chip) holder.binding.secondaryView).setVisibility(View.VISIBLE);
        } else {
            ((Chip) holder.binding.secondaryView).setVisibility(View.GONE);
        }

        if (hasCritics()) {
            tabs++;
            ((Chip) holder.binding.tertiaryView).setVisibility(View.VISIBLE);
        } else {
            ((Chip) holder.binding.tertiaryView).setVisibility(View.GONE);
        }

        if (hasFacts()) {
            tabs++;
            ((Chip) holder.binding.firstView).setVisibility(View.VISIBLE);
        } else {
            ((Chip) holder.binding.firstView).setVisibility(View.GONE);
        }

        // A single tab offers no choice, so the whole chip group is hidden when there is one tab
        // or none. For example, with only facts present tabs is 1 and no chips show, while
        // selectTab can still scroll to that section.
        if (tabs <= 1) {
            ((ChipGroup) holder.binding.rootLayout).setVisibility(View.GONE);
        } else {
            ((ChipGroup) holder.binding.rootLayout).setVisibility(View.VISIBLE);
        }

        if (userTabsEnabled) {
            selectTab(holder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = android.support.v4.media.d_2.h(viewGroup, R.layout.summary_tabs_binder, viewGroup, false);

        // Each required child is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.chip_group;
        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, R.id.chip_group);
        if (chipGroup != null) {
            missingId = R.id.critics;
            Chip critics = (Chip) ViewBindings.findChildViewById(view, R.id.critics);
            if (critics != null) {
                missingId = R.id.facts;
                Chip facts = (Chip) ViewBindings.findChildViewById(view, R.id.facts);
                if (facts != null) {
                    missingId = R.id.header;
                    TextView header = (TextView) ViewBindings.findChildViewById(view, R.id.header);
                    if (header != null) {
                        missingId = R.id.highlights;
                        Chip highlights = (Chip) ViewBindings.findChildViewById(view, R.id.highlights);
                        if (highlights != null) {
                            missingId = R.id.summary_data;
                            RecyclerView summaryData = (RecyclerView) ViewBindings.findChildViewById(view, R.id.summary_data);
                            if (summaryData != null) {
                                // All six children were found, so the binding is built. The inner
                                // list then gets a non-scrolling layout manager, has nested
                                // scrolling turned off and uses the shared controller as its
                                // adapter, so every holder displays the same sections.
                                SummaryViewHolder holder = new SummaryViewHolder(
                                        new ChipFilterBinding((CardView) view, chipGroup, critics, facts,
                                                header, highlights, summaryData)
                                );

                                ((RecyclerView) holder.binding.footerView)
                                        .setLayoutManager(new NonScrollingLayoutManager(this.activity));
                                ((RecyclerView) holder.binding.footerView).setNestedScrollingEnabled(false);
                                ((RecyclerView) holder.binding.footerView).setAdapter(this.adapter);
                                ((RecyclerView) holder.binding.footerView).addOnScrollListener(new TransitionScrollListener(viewGroup));

                                // A tab is picked at creation regardless of userTabsEnabled, so a
                                // new holder always opens on the first tab with content. The chip
                                // listeners are attached only after this call.
                                selectTab(holder);

                                ((Chip) holder.binding.secondaryView).setOnClickListener(new ClickDispatcher(7, this, holder));
                                ((Chip) holder.binding.tertiaryView).setOnClickListener(new MultiClickListener(10, this, holder));
                                ((Chip) holder.binding.firstView).setOnClickListener(new com.stripe.android.view.a_2(18, this, holder));

                                return holder;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId holds the first id that was not
        // found, and it is reported by its resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


}
