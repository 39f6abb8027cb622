/*
 * Controller that builds seven sections and adds them in a fixed order through addItem. It exposes
 * setters for their list contents, visibility and loading indicators. The rows live in the
 * follower-list section. setItems either swaps that list and dispatches a DiffUtil result to its
 * adapter, or appends and redraws the section. Visibility changes show only after refresh.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import binders.BaseController;
import app.sections.AdapterHolder;
import app.social.FollowerListState;
import app.sections.ItemDiffCallback;
import app.sections.OnboardingController;
import app.search.ReviewController;
import app.sections.ScrollController;
import app.sections.SelectionController;
import app.search.ShareController;

public final class FeedController extends BaseController {

    /**
     * The field names do not follow the section types they hold; for example, emptySection holds a
     * ReviewController and listSection holds the FollowerListState that owns the rows.
     */
    public AdapterHolder filterSection;
    public FollowerListState listSection;
    public OnboardingController onboardingSection;
    public ReviewController emptySection;
    public ScrollController scrollSection;
    public SelectionController selectionSection;
    public ShareController shareSection;

    public FeedController(final FragmentActivity activity, final Fragment fragment) {
        super();
        emptySection = new ReviewController(this, activity);
        addItem(emptySection);
        shareSection = new ShareController(this, activity);
        addItem(shareSection);
        onboardingSection = new OnboardingController(this, activity, fragment);
        addItem(onboardingSection);
        filterSection = new AdapterHolder(this, activity);
        addItem(filterSection);
        scrollSection = new ScrollController(this, activity);
        addItem(scrollSection);
        listSection = new FollowerListState(activity, this);
        addItem(listSection);
        selectionSection = new SelectionController(this, activity);
        addItem(selectionSection);
    }

    /**
     * With animate, the caller's list becomes the live list, and DiffUtil compares old to new and
     * sends inserts, removes and moves to the follower adapter. Later changes to that list
     * therefore alter the section. Without animate, the items are appended to the existing list,
     * which must be non-null, and the whole section is redrawn. Duplicates are not filtered in
     * either path.
     */
    public final void setItems(final ArrayList items, final boolean animate) {
        if (animate) {
            final FollowerListState followerListState = listSection;
            final List<FollowerListState.FollowerItem> oldItems = followerListState.items;
            // The list is swapped before the diff is dispatched, so adapter callbacks fired by
            // dispatchUpdatesTo already read the new contents.
            followerListState.items = items;
            DiffUtil.calculateDiff(
                new ItemDiffCallback(
                    oldItems,
                    items)).dispatchUpdatesTo(followerListState.adapter);
        } else {
            final FollowerListState followerListState2 = listSection;
            followerListState2.items.addAll(items);
            followerListState2.notifyChanged();
        }
    }

    /**
     * Clears the list in place rather than replacing it, so a list passed earlier to setItems is
     * emptied too. A null list is left alone and nothing is redrawn.
     */
    public final void clearItems() {
        final FollowerListState followerListState = listSection;
        final List<FollowerListState.FollowerItem> items = followerListState.items;
        if (items != null) {
            items.clear();
            followerListState.notifyChanged();
        }
    }

    /** Whether the list answers taps; the friends screen turns it back on after a search. */
    public boolean enabled = true;

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /** Shows (or hides) the source pills above the whole list. */
    public final void setShowAll(final boolean showAll) {
        onboardingSection.visible = showAll;
    }

    /** Shows (or hides) the empty-list row. */
    public final void setShowEmpty(final boolean showEmpty) {
        emptySection.visible = showEmpty;
    }

    /** Redraws every section after the flags above changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The four loading setters work the same way: each maps the flag to showLoading or hideLoading
     * on one section and leaves the others unchanged.
     */
    public final void setOnboardingLoading(final boolean loading) {
        if (loading) {
            onboardingSection.showLoading();
        } else {
            onboardingSection.hideLoading();
        }
    }

    public final void setShareLoading(final boolean loading) {
        if (loading) {
            shareSection.showLoading();
        } else {
            shareSection.hideLoading();
        }
    }

    public final void setFilterLoading(final boolean loading) {
        if (loading) {
            filterSection.showLoading();
        } else {
            filterSection.hideLoading();
        }
    }

    public final void setScrollLoading(final boolean loading) {
        if (loading) {
            scrollSection.showLoading();
        } else {
            scrollSection.hideLoading();
        }
    }
}
