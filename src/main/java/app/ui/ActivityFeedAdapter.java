/*
 * Merges several feed section binders into one RecyclerView adapter. Each activity item is routed
 * by its object type to a section, and the parallel list viewTypes records which section owns each
 * global row. An insert adds the type to viewTypes at the global position and the item to the
 * section's list at the index mapPosition derives. Lookups go the other way through localPosition
 * and binderFor. Both lists must stay in step, so every mutation holds the adapter lock first and
 * then the section's lock.
 */
package app.ui;
import dagger.hilt.EntryPoints;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.GroupedActivities;
import com.soltator.views.PicassoHelper;

import app.market.context.BandContext;
import binders.BaseDataBinder;
import app.campaign2.FeatureFlag;
import app.campaign2.PrefsHelper;
import di.AppComponent;

import app.feed.HeaderAdapter;
import app.feed.OnboardingAdapter;
import app.feed.RegisterNowAdapter;
import app.feed.StoryAdapter;
import app.feed.TopStoriesSectionAdapter;
import app.feed.UserRatedAdapter;
import app.feed.UserRatedGroupSection;
import app.feed.WebContentSection;
import dates.DateFormatStyle;
import reporting.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

public final class ActivityFeedAdapter extends BandContext {

    /**
     * sectionTypeForViewType reads a view type as an index into values(), so reordering or
     * inserting constants changes which section a view type names.
     */
    public enum FeedSectionType {
        HEADER,
        USER_RATED_GROUP,
        USER_RATED,
        TOP_STORIES,
        ONBOARDING,
        STORY,
        WEB_CONTENT,
        REGISTER_NOW;
    }

    /**
     * Diff callback over two item lists: rows match when their ids are equal, and contents match
     * when the items are equal.
     */
    public static final class FeedDiffCallback extends DiffUtil.Callback {

        public final List<ActivityItem> newItems;

        public final List<ActivityItem> oldItems;

        /**
         * The argument order is the new list first, then the old one, the reverse of the old/new
         * order DiffUtil uses for positions in the callbacks below.
         */
        public FeedDiffCallback(final ArrayList newItems, final ArrayList oldItems) {
            super();
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        @Override
        public final boolean areContentsTheSame(final int oldPos, final int newPos) {
            return oldItems.get(oldPos).equals(newItems.get(newPos));
        }

        @Override
        public final boolean areItemsTheSame(final int oldPos, final int newPos) {
            // Matching by id lets DiffUtil treat an edited item as an update rather than a removal
            // plus an insertion.
            return oldItems.get(oldPos).id == newItems.get(newPos).id;
        }

        @Override
        public final Object getChangePayload(final int oldPos, final int newPos) {
            // No payload is returned, so every changed row is rebound in full.
            return null;
        }

        @Override
        public final int getNewListSize() {
            return newItems.size();
        }

        @Override
        public final int getOldListSize() {
            return oldItems.size();
        }
    }

    /**
     * Loaded from the Hilt entry point in the constructor and read again in insertItem for the
     * register-now rule.
     */
    public PrefsHelper settings;

    /**
     * Holds one entry per global row, naming the section that owns it; getSectionType indexes it
     * by adapter position, and 50 is only the starting capacity.
     */
    public final ArrayList<FeedSectionType> viewTypes = new ArrayList<>(50);

    public final HeaderAdapter headerSection;

    public final UserRatedAdapter userVintageSection;

    public final OnboardingAdapter onboardingSection;

    public final StoryAdapter storySection;

    public final TopStoriesSectionAdapter topStoriesSection;

    // web_content_section
    public final WebContentSection webContentSection;

    // register_now_section
    public final RegisterNowAdapter registerNowSection;

    public final UserRatedGroupSection groupedSection;

    /**
     * Builds every section and registers it under its type. The register-now section is always
     * built but registered only when the unverified_users_alert setting reads off, the same test
     * insertItem applies.
     */
    public ActivityFeedAdapter(final FeedFragmentContract feedHost, final FragmentActivity activity) {
        super();

        final DateFormatStyle style = DateFormatStyle.SHORT;

        settings = EntryPoints.get(activity.getApplicationContext(), AppComponent.class).getPrefsHelper();

        // With stable ids, RecyclerView calls getItemId, which resolves each row through viewTypes
        // and its owning section.
        setHasStableIds(true);

        userVintageSection = new UserRatedAdapter(this, activity, style);
        registerSection(FeedSectionType.USER_RATED, userVintageSection);

        groupedSection = new UserRatedGroupSection(this, feedHost, activity);
        registerSection(FeedSectionType.USER_RATED_GROUP, groupedSection);

        topStoriesSection = new TopStoriesSectionAdapter(activity, this);
        registerSection(FeedSectionType.TOP_STORIES, topStoriesSection);

        headerSection = new HeaderAdapter(activity, this);
        registerSection(FeedSectionType.HEADER, headerSection);

        onboardingSection = new OnboardingAdapter(activity, this);
        registerSection(FeedSectionType.ONBOARDING, onboardingSection);

        storySection = new StoryAdapter(this, activity, (PicassoHelper.BlurCallback) activity, style);
        storySection.enabled = true;
        registerSection(FeedSectionType.STORY, storySection);

        webContentSection = new WebContentSection(activity, this);
        registerSection(FeedSectionType.WEB_CONTENT, webContentSection);

        registerNowSection = new RegisterNowAdapter(activity, this);

        if ("off".equals(settings.getString("unverified_users_alert"))) {
            registerSection(FeedSectionType.REGISTER_NOW, registerNowSection);
        }
    }

    /**
     * Removes the story with the given object id from two places, handling only the first match in
     * each section. A group in the grouped section keeps its row but loses its story, and only
     * that row is refreshed. In the story section the item is dropped from both viewTypes and the
     * section list, and the removal is notified. objectId must be non-null, since equals is called
     * on it.
     */
    public final void removeStoryByObjectId(final Long objectId) {
        synchronized (this) {
            // grouped section

            final UserRatedGroupSection userRatedGroupSection = groupedSection;
            final ArrayList groupedItems;
            synchronized (userRatedGroupSection) {
                groupedItems = userRatedGroupSection.items;
            }
            // Every grouped item is assumed to wrap a GroupedActivities object; anything else
            // throws ClassCastException on this cast.
            for (final ActivityItem activityItem : (ArrayList<ActivityItem>) groupedItems) {
                final ActivityItemBase activityItemBase = ((GroupedActivities) activityItem.getObject()).story;

                if (activityItemBase != null && objectId.equals(activityItemBase.object_id)) {
                    final int activityPosition = groupedItems.indexOf(activityItem);
                    final ActivityItem activityItem1 = (ActivityItem) groupedItems.get(activityPosition);
                    ((GroupedActivities) activityItem1.getObject()).story = null;
                    this.groupedSection.refreshItem(activityPosition);
                    break;
                }
            }

            final StoryAdapter section = storySection;
            final ArrayList storyItems;
            synchronized (section) {
                storyItems = section.items;
            }
            for (final ActivityItem activityItem : (ArrayList<ActivityItem>) storyItems) {
                if (objectId.equals(activityItem.object_id)) {
                    (getItems()).remove(activityItem);

                    // Both positions are computed before anything is removed, so toGlobalPosition
                    // sees the section exactly as it was when the row was shown.
                    final int sectionPosition = storyItems.indexOf(activityItem);
                    final int globalPosition = toGlobalPosition(storySection, sectionPosition);
                    // The same global index comes out of viewTypes as the item comes out of the
                    // section list, which keeps the two lists aligned.
                    viewTypes.remove(globalPosition);

                    final ArrayList currentStoryItems;
                    synchronized (section) {
                        currentStoryItems = section.items;
                    }
                    currentStoryItems.remove(sectionPosition);

                    storySection.notifyBinderItemRemoved(sectionPosition);
                    // Leaving the loop is required: section.items is never reassigned here, so the
                    // list being walked has just lost an element and the iterator would fail on
                    // its next step.
                    break;
                }
            }
        }
    }

    /**
     * Removes nothing. It finds the first story whose object id matches and asks the story section
     * to rebind that row at its local position. When nothing matches, no notification is sent.
     */
    public final void removeStoryFromSection(final Long objectId) {
        synchronized (this) {
            final StoryAdapter storyAdapter = storySection;
            final ArrayList storyItems;
            synchronized (storyAdapter) {
                storyItems = storyAdapter.items;
            }
            for (final ActivityItem activityItem : (ArrayList<ActivityItem>) storyItems) {
                if (objectId.equals(activityItem.object_id)) {
                    final int position = storyItems.indexOf(activityItem);
                    this.storySection.notifyBinderItemChanged(position);
                    break;
                }
            }
        }
    }

    /**
     * Maps a global position to its section through viewTypes. A position of -1 is logged and
     * answered with null, and any other out-of-range position throws from the list.
     */
    @Override
    public final FeedSectionType getSectionType(final int position) {
        synchronized (this) {
            if (position != -1) {
                return (FeedSectionType) viewTypes.get(position);
            }
            ErrorReporter.getInstance().log("We need a position!");
            return null;
        }
    }

    /**
     * Finds the owning section and the local position, then returns that item's id, which
     * RecyclerView tracks across updates because stable ids are on. Every registered binder must
     * extend app.feed.ActivityFeedAdapter for the cast to work. The result is right only while
     * viewTypes matches the section lists. Each call writes two breadcrumbs to the error reporter.
     */
    @Override
    public final long getItemId(final int position) {
        synchronized (this) {
            ErrorReporter.getInstance().log("ActivityFeedAdapter#getItemId: " + position);
            final int sectionPosition = localPosition(position);

            final long id = ((app.feed.ActivityFeedAdapter) binderFor(getSectionType(position))).getItem(sectionPosition).id;

            ErrorReporter.getInstance().log("ActivityFeedAdapter#id: " + id);
            return id;
        }
    }

    /**
     * Same lookup as getItemId, but returns the item itself and logs once.
     */
    public final ActivityItem getItem(final int position) {
        synchronized (this) {
            ErrorReporter.getInstance().log("ActivityFeedAdapter#getItem: " + position);

            final int sectionPosition = localPosition(position);
            return ((app.feed.ActivityFeedAdapter) binderFor(getSectionType(position))).getItem(sectionPosition);
        }
    }

    @Override
    public final Enum sectionTypeForViewType(final int viewType) {
        // The view type is taken as an ordinal, so only 0 to 7 are valid for the eight constants;
        // anything else throws ArrayIndexOutOfBoundsException.
        return FeedSectionType.values()[viewType];
    }

    /**
     * Builds a new list by looking up every global position in order, so it is a snapshot:
     * changing it leaves the feed untouched. It logs once per row through getItem.
     */
    public final List<ActivityItem> getItems() {
        synchronized (this) {
            final ArrayList<ActivityItem> all = new ArrayList<>(getItemCount());
            for (int i = 0; i < getItemCount(); ++i) {
                all.add(getItem(i));
            }
            return all;
        }
    }

    /**
     * Empties viewTypes and the list of every binder in binders, but sends no change notification
     * itself.
     */
    public final void clearItems() {
        synchronized (this) {
            viewTypes.clear();
            for (final BaseDataBinder binder : binders.values()) {
                final app.feed.ActivityFeedAdapter section = (app.feed.ActivityFeedAdapter) binder;
                synchronized (section) {
                    section.items.clear();
                }
            }
        }
    }

    /**
     * Records the type in viewTypes first, then has the section map the position and inserts the
     * item there. The mapping therefore already sees the new row's entry, and swapping the two
     * steps would change what it sees. No change notification is sent.
     */
    public final void insertIntoSection(int globalPosition, ActivityItem item, app.feed.ActivityFeedAdapter<?> adapter, FeedSectionType type) {
        synchronized (this) {
            viewTypes.add(globalPosition, type);
            synchronized (adapter) {
                // From here on, globalPosition holds the section-local index, not the global one.
                globalPosition = adapter.mapPosition(globalPosition);
                adapter.items.add(globalPosition, item);
            }
        }
    }

    /**
     * Items are appended one by one at the current row count, so feed order follows input order,
     * minus any items insertItem drops.
     */
    public final void addItems(final List<ActivityItem> items) {
        synchronized (this) {
            for (final ActivityItem activityItem : items) {
                addItem(activityItem);
            }
        }
    }

    public final void addItem(final ActivityItem item) {
        synchronized (this) {
            // Appending means inserting at the current size of viewTypes, which is the global row
            // count.
            insertItem(viewTypes.size(), item);
        }
    }

    /**
     * Routes an item by its object type to the matching section. Items with a null type are
     * ignored without a log. Types with no case are logged and dropped. registerNow items are kept
     * only when unverified_users_alert is off, matching the constructor's rule for registering
     * that section.
     */
    public final void insertItem(final int globalPosition, final ActivityItem item) {
        synchronized (this) {
            final ActivityObjectType object_type = item.object_type;
            if (object_type != null) {
                switch (object_type) {
                    case header -> {
                        insertIntoSection(globalPosition, item, headerSection, FeedSectionType.HEADER);
                    }
                    case onboarding -> {
                        insertIntoSection(globalPosition, item, onboardingSection, FeedSectionType.ONBOARDING);
                    }
                    case grouped -> {
                        insertIntoSection(globalPosition, item, groupedSection, FeedSectionType.USER_RATED_GROUP);
                    }
                    case user_vintage -> {
                        insertIntoSection(globalPosition, item, userVintageSection, FeedSectionType.USER_RATED);
                    }
                    case topStories -> {
                        insertIntoSection(globalPosition, item, topStoriesSection, FeedSectionType.TOP_STORIES);
                    }
                    case story -> {
                        insertIntoSection(globalPosition, item, storySection, FeedSectionType.STORY);
                    }
                    case web_content -> {
                        insertIntoSection(globalPosition, item, webContentSection, FeedSectionType.WEB_CONTENT);
                    }
                    case registerNow -> {
                        final FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
                        if ("off".equals(settings.getString("unverified_users_alert"))) {
                            insertIntoSection(globalPosition, item, registerNowSection, FeedSectionType.REGISTER_NOW);
                        }
                    }
                    default -> {
                        Log.w("a", "Unhandled type...: " + item.object_type);
                    }
                }
            }
        }
    }

}
