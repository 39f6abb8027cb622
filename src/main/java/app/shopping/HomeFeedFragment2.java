/*
 * Shows the home activity feed in a paginated RecyclerView, combining activities cached in the
 * database with pages fetched from a REST API. onCreate seeds the adapter with a header item,
 * onCreateView adds a register or onboarding item and the cached activities, and the first
 * onResume starts the network load. loadActivities fetches 25 items after a cursor id, where 0
 * means a fresh load. InsertFeedTask saves, groups and appends each page, then a price lookup
 * re-binds the new rows. refreshGuard stops swipe and event-driven refreshes from overlapping
 * until a response or failure resets it. EventBus events, received between onStart and onStop,
 * insert top stories and new activities and remove stories.
 */
package app.shopping;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.activityfeed.R;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PaginatedRecyclerView;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import account.DeviceIdProvider;
import app.ui.ActivityFeedAdapter;
import app.ui.FeedFragmentContract;
import app.analytics.EventTracker;
import app.database.DatabaseHelper;
import events.ActivityEvent;
import events.ObjectsRemovedEvent;
import events.RefreshFeedEvent;
import events.ReviewRequestEvent;
import events.StoryEvent;
import events.TopStoriesEvent;
import events.UserStatisticsUpdatedEvent;
import app.campaign2.ActivityFeedHelper;
import app.campaign2.ActivityGrouper;
import app.campaign2.DialogHelper;
import app.campaign2.OneShotFlag;
import app.campaign2.ResultsParser;
import helpers.TopStoriesBuilder;
import com.squareup.picasso.Picasso;
import app.checkout.MultiClickListener;
import com.birbit.android.jobqueue.JobManager;
import requests.FeedRefreshRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFeedFragment2 extends Fragment implements FeedFragmentContract {
    public static final int DEFAULT_VALUE;
    public SharedPreferences prefs;
    public ActivityFeedAdapter adapter;
    public PaginatedRecyclerView feedView;
    public View newPostsButton;
    public RecyclerView.OnItemTouchListener itemTouchListener;
    public SoltatorSwipeRefreshLayout refreshLayout;
    public SoltatorGoRestInterface restApi;
    public JobManager requestBus;
    /**
     * Id of the last activity in the latest server page, or in the cached query of onCreateView;
     * it stays 0 while both are empty.
     */
    public long lastItemId = 0;
    /**
     * Taken by tryAcquire before a refresh and reset in both loadActivities callbacks; while it is
     * held, further swipe or RefreshFeedEvent refreshes are ignored.
     */
    public final OneShotFlag refreshGuard = new OneShotFlag();
    /**
     * Last-visible position already reported to analytics; the scroll listener only raises it.
     */
    public int lastTrackedPosition = 0;
    /**
     * Lets onResume start the initial network load once per fragment instance.
     */
    public boolean firstResume = true;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Deletes the cached feed rows and empties the adapter, keeping the header and a leading
     * top stories, onboarding or register item.
     */
    public final void refreshFeed() {
        // Only the links between the FEED view and its activities are deleted; this query does not
        // touch the Activity rows themselves.
        QueryBuilder<ViewToActivity> queryBuilder = DatabaseHelper.getDaoSession().getViewToActivityDao().queryBuilder();
        queryBuilder.where(ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED), new WhereCondition[0]);
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        // Position 0 is the header item added in onCreate, which every call here keeps; position 1
        // may hold a pinned item.
        ActivityItem retainStory = this.adapter.getItem(0);
        ActivityItem retainOnboarding = this.adapter.getItemCount() > 1 ? this.adapter.getItem(1) : null;
        this.adapter.clearItems();
        this.adapter.addItem(retainStory);
        // Any other item at position 1 is an ordinary activity and is dropped with the rest.
        if (retainOnboarding != null && (ActivityObjectType.topStories.equals(retainOnboarding.object_type) || ActivityObjectType.onboarding.equals(retainOnboarding.object_type) || ActivityObjectType.registerNow.equals(retainOnboarding.object_type))) {
            this.adapter.addItem(retainOnboarding);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Takes one page of server activities: the background step caches and groups them, and the
     * main-thread step appends them and requests prices for their vintages.
     */
    public static final class InsertFeedTask extends AsyncTask<List<ActivityItem>, Void, List<ActivityItem>> {
        public final ActivityFeedAdapter adapter;

        public InsertFeedTask(ActivityFeedAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        @SafeVarargs
        public final List<ActivityItem> doInBackground(List<ActivityItem>... lists) {
            // Only the first list argument is processed.
            List<ActivityItem> list = lists[0];
            int defaultValue = ActivityFeedHelper.DEFAULT_VALUE;
            // Prefetch the wine images of user vintages
            for (ActivityItem activityItem : list) {
                if (ActivityObjectType.user_vintage.equals(activityItem.object_type)) {
                    UserVintageBackend userVintageBackend = (UserVintageBackend) activityItem.getObject();
                    WineImageBackend wineImageBackend = userVintageBackend.image;
                    // A user_vintage item's own image is preferred, falling back to its vintage's
                    // image when that is null; Picasso's fetch only downloads the large variation
                    // into its cache and displays nothing.
                    Picasso.get().load((wineImageBackend != null ? wineImageBackend.variations : userVintageBackend.vintage.image.variations).large).fetch(null);
                }
            }
            for (ActivityItem activityItem2 : list) {
                // The loaded entities are discarded; only the loads of the subject user, the user
                // context and the activity statistics are performed here, off the main thread.
                DatabaseHelper.getUserDao2().load(activityItem2.subject_id);
                DatabaseHelper.getUserContextDao2().load(activityItem2.id);
                DatabaseHelper.getActivityStatisticsDao2().load(activityItem2.id);
                if (activityItem2.context != null) {
                    // A level or style id of 0 means none is set, so no load is made.
                    if (activityItem2.context.parameters.level_id != 0) {
                        DatabaseHelper.getWineStyleLevelDao2().load(activityItem2.context.parameters.level_id);
                    }
                    if (activityItem2.context.parameters.style_id != 0) {
                        DatabaseHelper.getWineStyleDao2().load(activityItem2.context.parameters.style_id);
                    }
                }
            }
            // The page is saved under the FEED view before grouping, so the stored rows are the
            // ungrouped activities.
            ActivityFeedHelper.saveActivities(list, ViewToActivity.ViewType.FEED);
            // The grouped list, not the raw page, is what onPostExecute appends to the adapter.
            return ActivityGrouper.groupActivities(list);
        }

        @Override
        public void onPostExecute(List<ActivityItem> activityItems) {
            List<ActivityItem> list = activityItems;
            // Read before addItems, so this count is the position of the first new item. The same
            // count and size are handed to the price callback, so both notifications cover the
            // same range.
            int itemCount = this.adapter.getItemCount();
            this.adapter.addItems(list);
            int size = list.size();
            this.adapter.notifyItemRangeInserted(itemCount, size);
            // Only user_vintage items contribute vintage ids, but the callback re-binds the whole
            // inserted range; with 12 rows before and 8 grouped items, positions 12 to 19 are
            // inserted and later re-bound.
            ArrayList arrayList = new ArrayList(list.size());
            for (ActivityItem activityItem : list) {
                if (ActivityObjectType.user_vintage.equals(activityItem.object_type)) {
                    arrayList.add(Long.valueOf(((UserVintageBackend) activityItem.getObject()).vintage.getId()));
                }
            }
            ResultsParser.loadPriceAvailabilityAsync(arrayList, new FeedPriceCallback(this, itemCount, size));
        }
    }

    /**
     * A Retrofit enqueue whose callbacks run on the main thread on Android, so they can touch the
     * views and adapter directly.
     */
    public final synchronized void loadActivities(final long afterId) {
        this.restApi.getActivities(afterId, 25L).enqueue(new Callback<List<ActivityItem>>() {
            @Override
            public void onFailure(Call<List<ActivityItem>> call, Throwable throwable) {
                Log.e("HomeFeedFragment", "getActivities onFailure: " + throwable);
                // Releasing the guard on failure lets the next swipe or RefreshFeedEvent start a
                // new refresh.
                HomeFeedFragment2.this.refreshGuard.reset();
                HomeFeedFragment2.this.refreshLayout.setInRefreshState(false);
            }

            @Override
            public void onResponse(Call<List<ActivityItem>> call, Response<List<ActivityItem>> response) {
                // Reset for every response, successful or not.
                HomeFeedFragment2.this.refreshGuard.reset();
                if (response.isSuccessful()) {
                    List<ActivityItem> activities = response.body();
                    if (activities.size() == 0) {
                        // An empty page stops paging. Because the method returns before
                        // refreshFeed, a fresh load that returns nothing leaves the current feed
                        // in place.
                        HomeFeedFragment2.this.feedView.disableOnScrollListener();
                        HomeFeedFragment2.this.refreshLayout.setInRefreshState(false);
                        return;
                    } else {
                        if (!activities.isEmpty()) {
                            HomeFeedFragment2.this.lastItemId = activities.get(activities.size() - 1).id;
                        }
                        if (afterId == 0) {
                            // A fresh load clears the feed again here before appending, so the
                            // page follows only the header and any pinned item.
                            HomeFeedFragment2.this.refreshFeed();
                            HomeFeedFragment2.this.adapter.notifyDataSetChanged();
                        }
                        // Saving, grouping and appending continue in InsertFeedTask off the main
                        // thread.
                        new InsertFeedTask(HomeFeedFragment2.this.adapter).execute(activities);
                    }
                }
                // Unsuccessful responses also reach this line, which stops the spinner without
                // changing the feed.
                HomeFeedFragment2.this.refreshLayout.setInRefreshState(false);
            }
        });
    }

    /**
     * Builds top stories from up to 100 cached FEED activities off the main thread and publishes
     * them as a sticky-free TopStoriesEvent for the fragment.
     */
    public static final class LoadFeedTask extends AsyncTask<Void, Void, List<ActivityItemBase>> {
        @Override
        public List<ActivityItemBase> doInBackground(Void... voids) {
            List<Activity> activities = ActivityFeedHelper.loadActivities(ViewToActivity.ViewType.FEED, 100);
            TopStoriesBuilder builder = new TopStoriesBuilder();
            synchronized (builder) {
                return builder.build(ActivityFeedHelper.toActivityItems(activities));
            }
        }

        @Override
        public void onPostExecute(List<ActivityItemBase> activityItemBases) {
            List<ActivityItemBase> list = activityItemBases;
            // At least three built items are needed; with fewer, no event is posted and no top
            // stories item is inserted.
            if (!list.isEmpty() && list.size() > 2) {
                EventBus.getDefault().post(new TopStoriesEvent(list, null));
            }
        }
    }

    /**
     * Scans the adapter's section types while holding the adapter's monitor, then posts work to
     * the feed view only when an ONBOARDING section exists.
     */
    public final void maybeShowFollowPrompt() {
        boolean hasOnboarding;
        ActivityFeedAdapter activityFeedAdapter = this.adapter;
        synchronized (activityFeedAdapter) {
            hasOnboarding = false;
            Iterator<ActivityFeedAdapter.FeedSectionType> iterator = activityFeedAdapter.viewTypes.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    if (ActivityFeedAdapter.FeedSectionType.ONBOARDING.equals(iterator.next())) {
                        hasOnboarding = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // A missing user or missing statistics skips the post, as does a followings count of 0.
        if (hasOnboarding && DeviceIdProvider.getCurrentUser() != null && DeviceIdProvider.getCurrentUser().getUserStatistics() != null && DeviceIdProvider.getCurrentUser().getUserStatistics().getFollowings_count() != 0) {
            this.feedView.post(new androidx.compose.ui.platform.p_2(this, 19));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        HomeFeedFragment2.super.onCreate(savedInstanceState);
        this.adapter = new ActivityFeedAdapter(this, getActivity());
        ActivityItem mock = new ActivityItem();
        mock.object_type = ActivityObjectType.header;
        // This is Integer.MAX_VALUE; the top stories item uses the value one below, so the two
        // synthetic items have different ids.
        mock.id = 2147483647L;
        this.adapter.addItem(mock);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home_feed, viewGroup, false);
        this.feedView = inflate.findViewById(R.id.feed);
        this.refreshLayout = inflate.findViewById(R.id.swipeRefreshLayout);
        this.newPostsButton = inflate.findViewById(R.id.new_posts);
        this.feedView.setHasFixedSize(true);
        this.feedView.setAdapter(this.adapter);
        this.feedView.setHasFixedSize(true);
        // The listener is null when the host activity does not implement OnItemTouchListener; see
        // onAttach.
        RecyclerView.OnItemTouchListener touchListener = this.itemTouchListener;
        if (touchListener != null) {
            this.feedView.addOnItemTouchListener(touchListener);
        }
        this.feedView.addOnLoadMoreListener(new com.facebook.e_2(this, 28));
        this.newPostsButton.setOnClickListener(new MultiClickListener(this, 9));
        this.feedView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // This runs once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() <= 1) {
                        // The new posts button hides once the list is back near the top.
                        HomeFeedFragment2.this.newPostsButton.setVisibility(View.GONE);
                    }
                    // A report is made only after a jump of more than five rows. With
                    // lastTrackedPosition 0, stopping at position 6 reports 6, and the next report
                    // needs position 12 or later.
                    if (lastVisibleItem > HomeFeedFragment2.this.lastTrackedPosition + 5) {
                        HomeFeedFragment2.this.lastTrackedPosition = lastVisibleItem;
                        EventTracker.getInstance().trackEvent(EventTracker.EventName.FRIENDS_FEED_SCROLLED, "Activities scrolled", HomeFeedFragment2.this.lastTrackedPosition);
                    }
                }
            }
        });
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe is ignored while a refresh started here or by RefreshFeedEvent has not
                // yet finished.
                if (HomeFeedFragment2.this.refreshGuard.tryAcquire()) {
                    HomeFeedFragment2.this.refreshFeed();
                    // The FeedRefreshRequest job is queued in the background alongside the
                    // activity fetch.
                    HomeFeedFragment2.this.requestBus.addJobInBackground(new FeedRefreshRequest());
                    HomeFeedFragment2.this.loadActivities(0);
                }
            }
        });
        // If the flag is true and the current user follows nobody, an onboarding item is added. If
        // the flag is false or missing, a register item is added. If the flag is true in any other
        // case, nothing is added. Either item lands at position 1, where refreshFeed and
        // onEvent(ActivityEvent) look for it.
        if (this.prefs.getBoolean("profile_modified", false)) {
            if (!(DeviceIdProvider.getCurrentUser() == null || DeviceIdProvider.getCurrentUser().getUserStatistics() == null || DeviceIdProvider.getCurrentUser().getUserStatistics().getFollowings_count() != 0)) {
                ActivityItem onboarding = new ActivityItem();
                onboarding.object_type = ActivityObjectType.onboarding;
                this.adapter.addItem(onboarding);
            }
        } else {
            ActivityItem item = new ActivityItem();
            item.object_type = ActivityObjectType.registerNow;
            this.adapter.addItem(item);
        }
        // Joins Activity to ViewToActivity to read up to 50 activities linked to the FEED view.
        QueryBuilder<Activity> queryBuilder = DatabaseHelper.getActivityDao2().queryBuilder();
        Join join = queryBuilder.join(ViewToActivity.class, ViewToActivityDao.Properties.ActivityId);
        Property property = ViewToActivityDao.Properties.View;
        ViewToActivity.ViewType viewType = ViewToActivity.ViewType.FEED;
        join.where(property.eq(viewType.number()));
        queryBuilder.limit(50);
        ArrayList<ActivityItem> listLocal = ActivityFeedHelper.toActivityItems(queryBuilder.list());
        if (!listLocal.isEmpty()) {
            // lastItemId is taken from these ungrouped rows.
            this.lastItemId = listLocal.get(listLocal.size() - 1).id;
        }
        this.adapter.addItems(ActivityGrouper.groupActivities(listLocal));
        ArrayList items = ActivityGrouper.groupActivities(ActivityFeedHelper.toActivityItems(ActivityFeedHelper.loadActivities(viewType, 25)));
        // refreshFeed deletes the FEED links in the database and removes the items added just
        // above, keeping the header and any register or onboarding item. The list in items was
        // read before this deletion.
        refreshFeed();
        this.adapter.addItems(items);
        // The start position is the count minus the appended size: a header, a register item and
        // 10 activities give 12 - 10 = 2.
        this.adapter.notifyItemRangeInserted(this.adapter.getItemCount() - items.size(), items.size());
        // Top stories arrive later, through the TopStoriesEvent this task posts.
        new LoadFeedTask().execute(new Void[0]);
        return inflate;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StoryEvent event) {
        // Removing the sticky event means it is handled once and not delivered again on the next
        // registration in onStart.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.subjectIds != null) {
            for (Long subjectId : event.subjectIds) {
                this.adapter.removeStoryFromSection(subjectId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(RefreshFeedEvent event) {
        // This uses the same guard as the swipe listener. Unlike a swipe, it turns the spinner on
        // itself.
        if (!this.refreshGuard.tryAcquire()) {
            return;
        }
        this.refreshLayout.setInRefreshState(true);
        refreshFeed();
        this.requestBus.addJobInBackground(new FeedRefreshRequest());
        loadActivities(0);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ObjectsRemovedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.objectIds != null) {
            for (Long objectId : event.objectIds) {
                this.adapter.removeStoryByObjectId(objectId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(TopStoriesEvent event) {
        // Top stories are inserted only when position 1 does not already hold a top stories item;
        // an existing one is not replaced with the new stories.
        if (!(this.adapter.getItemCount() > 1 && ActivityObjectType.topStories.equals(this.adapter.getItem(1).object_type))) {
            ActivityItem item = new ActivityItem();
            item.id = 2147483646L;
            item.object_type = ActivityObjectType.topStories;
            item.setObject(event.stories);
            // Position 1 is directly below the header, so any register or onboarding item moves
            // down to position 2.
            this.adapter.insertItem(1, item);
            this.adapter.notifyItemInserted(1);
            // The button appears only when the list is scrolled more than 500 pixels from the top,
            // where the insertion would go unseen.
            if (this.feedView.computeVerticalScrollOffset() > 500) {
                this.newPostsButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStatisticsUpdatedEvent event) {
        // A statistics update can change the followings count that the prompt check reads.
        maybeShowFollowPrompt();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The default is directly under the header. A top stories, onboarding or register item at
        // position 1 pushes the new activity to position 2, below it.
        int position = 1;
        ActivityItem firstItem = this.adapter.getItem(1);
        if (!(firstItem == null || (!ActivityObjectType.topStories.equals(firstItem.object_type) && !ActivityObjectType.onboarding.equals(firstItem.object_type) && !ActivityObjectType.registerNow.equals(firstItem.object_type)))) {
            position = 2;
        }
        this.adapter.insertItem(position, event.activity);
        this.adapter.notifyItemInserted(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReviewRequestEvent event) {
        // A snackbar is shown only while the fragment is attached and the error carries a
        // non-empty message.
        if (!(getActivity() == null || event.error == null || TextUtils.isEmpty(event.error.getMessage()))) {
            DialogHelper.showSnackbar(getActivity(), event.error.message);
        }
        // A result of -1 means the subject is not in the feed, so nothing is re-bound. The
        // non-null empty payload is delivered to the adapter's payload bind, not a full rebind
        // request.
        int position = ActivityGrouper.findIndexBySubject(event.subject, (ArrayList<ActivityItem>) this.adapter.getItems());
        if (position != -1) {
            this.adapter.notifyItemChanged(position, "");
        }
    }

    @Override
    public void onAttach(Context context) {
        HomeFeedFragment2.super.onAttach(context);
        try {
            // If the host does not implement the interface, the cast fails and itemTouchListener
            // stays null.
            this.itemTouchListener = (RecyclerView.OnItemTouchListener) context;
        } catch (ClassCastException e) {
            // The host does not provide a touch listener
        }
    }

    @Override
    public final void onPause() {
        HomeFeedFragment2.super.onPause();
        SoltatorSwipeRefreshLayout soltatorSwipeRefreshLayout = this.refreshLayout;
        // The layout is null when onCreateView has not run.
        if (soltatorSwipeRefreshLayout != null) {
            soltatorSwipeRefreshLayout.setInRefreshState(false);
        }
    }

    @Override
    public final void onResume() {
        HomeFeedFragment2.super.onResume();
        // Only the first resume starts a server load; later resumes just re-check the prompt and
        // re-bind the list.
        if (this.firstResume) {
            this.firstResume = false;
            this.refreshLayout.setInRefreshState(true);
            loadActivities(0);
        }
        maybeShowFollowPrompt();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        HomeFeedFragment2.super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registering delivers any pending sticky StoryEvent, ObjectsRemovedEvent or
            // ActivityEvent to this fragment at once.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        HomeFeedFragment2.super.onStop();
        // Non-sticky events posted while the fragment is stopped are missed; sticky ones arrive on
        // the next onStart.
        EventBus.getDefault().unregister(this);
    }
}
