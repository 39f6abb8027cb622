/*
 * Fragment showing the user's own wines, loaded by a cursor-backed MyWinesAdapter from a SQL query
 * picked by the saved sort type. It switches between empty and no-match views as the adapter's
 * data changes, filters on search text, and refreshes on resume and on EventBus events received
 * between onStart and onStop. When scrolling stops it looks up the visible vintages in the local
 * database and queues a position check for their label scans. It also requests activity items for
 * reviews not yet pending, which ActivityLoadCallback saves. Section headers are added except for
 * the latest-wines ordering.
 */
package app.shopping;

import android.content.Context;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MyWinesAdapter;
import app.analytics.EventTracker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.compat.TaggedCallback;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.workers.CheckQueuedPositionWorker;

import app.database.DatabaseHelper;
import decorations.SectionHeaderDecoration;
import events.LabelScanEvent;
import events.ListChangedEvent;
import app.events.RefreshEvent;
import events.SyncCompleteEvent;
import app.sortfilter.SearchKey;
import app.campaign2.ColorUtils;
import app.campaign2.WineListSortSettings;
import injection.FragmentBinding;
import listeners.SearchQueryListener;
import listeners.WineListListener;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.Property;
import winelist.SectionType2;
import runnables.DeferredAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class WineListFragment2
extends Fragment
implements SearchQueryListener {
    public static final int DEFAULT_SECTION;
    public FragmentBinding binding;
    /**
     * Set after the first screen-show event, so that event is sent once per fragment instance.
     */
    public boolean analyticsSent;
    public EventTracker analytics;
    /** The app's job queue, handed over by the fragment component. */
    public com.birbit.android.jobqueue.JobManager eventBus;
    public SoltatorGoRestInterface goRestInterface;
    /**
     * The attaching context when it implements WineListListener; otherwise it stays null and
     * callers check before use.
     */
    public WineListListener listener;
    public MyWinesAdapter adapter;
    public ViewGroup emptyView;
    public ViewGroup noMatchView;
    public TextView noMatchQueryText;
    public RecyclerView recyclerView;
    public SectionHeaderDecoration sectionDecoration;
    public SoltatorSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Search parameters by key. The SORT entry holds one string, the ordinal of a SectionType2
     * value, which picks the list query.
     */
    public final HashMap<SearchKey, ArrayList<String>> sortParams = new HashMap<>();
    public long userId;
    /**
     * Current search text. Null or empty means no filter and, on an empty list, shows the empty
     * view instead of the no-match view.
     */
    public String currentQuery = null;
    /**
     * Review ids whose activity request is in flight or has succeeded. The scroll listener skips
     * them, and ActivityLoadCallback removes them again on failure.
     */
    public final ArrayList pendingReviewIds = new ArrayList<>();
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener(){

        @Override
        public final void onScrollStateChanged(RecyclerView view, int n) {
            // State 0 is RecyclerView's idle state, so lookups run only once a scroll has settled.
            if (n == 0) {
                int first = ((LinearLayoutManager)view.getLayoutManager()).findFirstVisibleItemPosition();
                int last = ((LinearLayoutManager)view.getLayoutManager()).findLastVisibleItemPosition();
                // Collects the adapter item id of each visible row; first 3 and last 7 give five
                // ids.
                ArrayList localIds = new ArrayList<>(last - first + 1);
                for (; first <= last; first++) {
                    localIds.add(Long.valueOf(WineListFragment2.this.adapter.getItemId(first)));
                }
                WineListFragment2 fragment = WineListFragment2.this;
                if (!localIds.isEmpty()) {
                    // greenDAO query for the UserVintage rows whose Local_id is one of the visible
                    // ids.
                    QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    Property localIdProperty = UserVintageDao.Properties.Local_id;
                    WhereCondition condition = localIdProperty.in(localIds.toArray());
                    WhereCondition[] moreConditions = new WhereCondition[0];
                    queryBuilder.where(condition, moreConditions);
                    List vintages = queryBuilder.list();
                    if (vintages != null && !vintages.isEmpty()) {
                        ArrayList<Long> labelScanIds = new ArrayList<>();
                        ArrayList reviewIds = new ArrayList<>();
                        HashMap vintageIdByReviewId = new HashMap<>();
                        for (UserVintage userVintage : (List<UserVintage>) vintages) {
                            LabelScan labelScan = userVintage.getLabelScan();
                            // Only label scans with an id are passed to the worker.
                            if (labelScan != null && labelScan.getId() != null) {
                                labelScanIds.add(userVintage.getLabelScan().getId());
                            }
                            // Reviews are requested only for vintages with an id, whose local
                            // review has an id and is not already pending.
                            if (userVintage.getId() != null) {
                                Review localReview = userVintage.getLocal_review();
                                if (localReview != null && localReview.getId() != null
                                        && !fragment.pendingReviewIds.contains(localReview.getId())) {
                                    reviewIds.add(localReview.getId());
                                    // Lets the callback set each saved item's object_id to its
                                    // vintage.
                                    vintageIdByReviewId.put(localReview.getId(), userVintage.getId());
                                }
                            }
                        }
                        if (!labelScanIds.isEmpty()) {
                            // Hands every collected label scan id to CheckQueuedPositionWorker in
                            // one enqueue call.
                            CheckQueuedPositionWorker.enqueue(null, labelScanIds);
                        }
                        if (!reviewIds.isEmpty()) {
                            // Ids are marked pending before the request is enqueued, so another
                            // idle scroll before the reply does not request the same reviews.
                            fragment.pendingReviewIds.addAll(reviewIds);
                            // All ids go in one batch call, joined into a single string by
                            // ColorUtils.joinWithoutNulls.
                            fragment.goRestInterface.geActivitiesReviews(ColorUtils.joinWithoutNulls(reviewIds))
                                    .enqueue(new ActivityLoadCallback(fragment, vintageIdByReviewId, reviewIds));
                        }
                    }
                }
            }
        }
    };

    static {
        DEFAULT_SECTION = 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement WineListListener makes the cast throw; the catch swallows
        // it and leaves listener unset.
        try {
            this.listener = (WineListListener)context;
            return;
        }
        catch (Exception exception) {
            return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.sectionDecoration = new SectionHeaderDecoration(this.getResources().getDimensionPixelSize(R.dimen.section_header_top_height), new SectionHeaderCallback(this));
        // Starts with the saved sort type for "My wines", stored as a one-element list.
        this.sortParams.put(SearchKey.SORT, new ArrayList<>(Collections.singletonList(String.valueOf(WineListSortSettings.getSortType("My wines")))));
        this.userId = CoreApplication.getUserId();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_wine_list, viewGroup, false);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.wine_list);
        this.emptyView = (ViewGroup)view.findViewById(android.R.id.empty);
        this.noMatchView = (ViewGroup)view.findViewById(R.id.no_match);
        this.noMatchQueryText = (TextView)view.findViewById(R.id.no_match_query);
        this.swipeRefreshLayout = (SoltatorSwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_layout);
        this.swipeRefreshLayout.setOnRefreshListener(new TaggedCallback(this, 22));
        FragmentActivity fragmentActivity = this.getActivity();
        Resources resources = this.getResources();
        Resources queryResources = this.getResources();
        List sortValues = this.sortParams.get(SearchKey.SORT);
        SectionType2 sectionType;
        // An empty SORT list is refilled with the saved default, but this query is built for
        // LATEST_WINES. Otherwise the stored ordinal picks the type: "0" selects
        // SectionType2.values()[0].
        if (sortValues.isEmpty()) {
            this.sortParams.put(SearchKey.SORT, new ArrayList<>(Collections.singletonList(String.valueOf(WineListSortSettings.getSortType("My wines")))));
            sectionType = SectionType2.LATEST_WINES;
        } else {
            sectionType = SectionType2.values()[Integer.parseInt((String)sortValues.get(0))];
        }
        // Builds the list query for the chosen section type and the user id loaded in onCreate;
        // both string arguments are left empty.
        String query = com.soltator.UserVintageQueries.buildVintageListQuery(queryResources, sectionType, "", "", this.userId, true);
        this.adapter = new MyWinesAdapter(fragmentActivity, resources, query);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.post(new DeferredAction(this, 19));
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver(){

            @Override
            public final void onChanged() {
                // 8 is View.GONE and 0 is View.VISIBLE. Both views are hidden first, then at most
                // one is shown: the no-match view with the query while searching, otherwise the
                // empty view plus onListEmpty. Only whole-data onChanged calls reach this, since
                // the observer's range callbacks keep their empty defaults.
                if (WineListFragment2.this.adapter.getItemCount() == 0) {
                    WineListFragment2.this.emptyView.setVisibility(8);
                    WineListFragment2.this.noMatchView.setVisibility(8);
                    if (!TextUtils.isEmpty(WineListFragment2.this.currentQuery)) {
                        WineListFragment2.this.noMatchView.setVisibility(0);
                        WineListFragment2.this.noMatchQueryText.setText(WineListFragment2.this.currentQuery);
                    } else {
                        WineListFragment2.this.emptyView.setVisibility(0);
                        if (WineListFragment2.this.listener != null) {
                            WineListFragment2.this.listener.onListEmpty();
                        }
                    }
                } else {
                    WineListFragment2.this.emptyView.setVisibility(8);
                    WineListFragment2.this.noMatchView.setVisibility(8);
                    if (WineListFragment2.this.listener != null) {
                        WineListListener wineListListener = WineListFragment2.this.listener;
                        wineListListener.onListNotEmpty();
                    }
                }
            }
        });
        // Gives the adapter the signed-in user id.
        this.adapter.userId = CoreApplication.getUserId();
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            // An "order_by" argument, when present, overrides the adapter's sort order.
            String orderBy = arguments.getString("order_by");
            if (orderBy != null) {
                this.adapter.sortOrder = orderBy;
            }
        }
        return view;
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // After the refresh the swipe spinner is stopped; the layout is null before onCreateView.
        this.refreshListState();
        SoltatorSwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setInRefreshState(false);
        }
    }

    @Override
    public final void onQueryTextChange(String string2) {
        // The query is stored so that refreshListState and the empty/no-match logic use the latest
        // text.
        this.currentQuery = string2;
        this.adapter.wineFilter.filter(string2);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.refreshListState();
        // The first resume logs the screen with the item count the adapter has at that moment.
        if (!this.analyticsSent) {
            this.analytics.trackEvent(EventTracker.EventName.WINE_LIST_SCREEN_SHOW, "List", "My wines", "Number of wines", this.adapter.getItemCount());
            this.analyticsSent = true;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered only while started, so the @Subscribe handlers run only between onStart and
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(SyncCompleteEvent syncCompleteEvent) {
        // A finished sync refreshes the list and stops the swipe spinner, just as a refresh event
        // does.
        this.refreshListState();
        SoltatorSwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setInRefreshState(false);
        }
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(ListChangedEvent listChangedEvent) {
        this.refreshListState();
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(LabelScanEvent labelScanEvent) {
        LabelScan scan = DatabaseHelper.getLabelScanDao2().load(labelScanEvent.labelScanId);
        // A label scan event also triggers a full list refresh.
        this.refreshListState();
    }

    /**
     * Synchronized so that overlapping refreshes do not interleave decoration changes.
     */
    public final synchronized void refreshListState() {
        // Removing first keeps the decoration from being added twice across repeated refreshes.
        this.recyclerView.removeItemDecoration(this.sectionDecoration);
        // Section headers are not shown for the latest-wines ordering
        if (!SectionType2.LATEST_WINES.equals(this.adapter.sortType)) {
            this.recyclerView.addItemDecoration(this.sectionDecoration);
        }
        // Re-running the filter with the stored query keeps an active search applied after each
        // refresh.
        this.adapter.wineFilter.filter(this.currentQuery);
    }
}
