/*
 * Shows a feed of stored activities whose ids arrive in the arguments under activity_item_ids.
 * onCreateView starts ActivityLoadTask, which queries those rows in the background, orders them
 * with SortComparator against the id list and turns them into ActivityItem objects; on the main
 * thread it builds an ActivityFeedAdapter and attaches it to the RecyclerView. The fragment is on
 * the default EventBus only between onStart and onStop. Removal events drop items from the
 * adapter, and review-request events show any error message and refresh the matching row.
 */
package com.soltator.fragments;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.campaign2.DialogHelper;
import app.campaign2.ActivityGrouper;

import app.listeners2.SortComparator;

import app.ui.ActivityFeedAdapter;

import app.database.DatabaseHelper;

import org.greenrobot.eventbus.ThreadMode;

import app.events.ActivitiesRemovedEvent;
import events.ReviewRequestEvent;

import soltator.web.app.R;

public class ActivitiesFragment extends Fragment {
    /**
     * Null until the load task returns a non-empty list; every handler checks it before use.
     */
    public ActivityFeedAdapter adapter;
    public static final int INITIAL_STATE = 0;

    @Override
    public final View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activities_activity, container, false);

        RecyclerView feed = (RecyclerView) view.findViewById(R.id.feed);

        new ActivityLoadTask(feed).execute(new Void[0]);

        return view;
    }

    /**
     * Sticky, so a removal event posted sticky before onStart registers is still delivered on
     * registration; if the adapter does not exist yet, the ids are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent (ActivitiesRemovedEvent event) {
        List<Long> list = event.activityIds;
        if (list != null && adapter != null) {
            for (Iterator<Long> iterator = list.iterator(); iterator.hasNext(); ) {
                adapter.removeStoryByObjectId(iterator.next());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every row on return, so changes made while the fragment was paused are redrawn.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        // Unregistering before super.onStop mirrors the register in onStart, so the bus stops
        // calling this fragment once it is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReviewRequestEvent
                                        reviewRequestEvent) {
        if (getActivity() != null) {
            com.soltator.restmanager.jsonModels.Error
                    error = reviewRequestEvent.error;
            // A snackbar appears only for an error that has non-empty message text.
            if (!(error == null || TextUtils.isEmpty(error.getMessage()))) {
                DialogHelper.showSnackbar(getActivity(), reviewRequestEvent.error.message);
            }
        }
        if (adapter != null) {
            // The row is found by subject id, and -1 means no row matches, so nothing is
            // refreshed.
            int position = ActivityGrouper.findIndexBySubject(reviewRequestEvent.subjectId, (ArrayList) adapter.getItems());
            if (position != -1) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Runs doInBackground on a background thread and hands its result to onPostExecute on the main
     * thread; it keeps the RecyclerView it will fill.
     */
    public final class ActivityLoadTask extends AsyncTask {
        public static final int NO_POSITION = 0;
        public RecyclerView recyclerView;

        public ActivityLoadTask(RecyclerView recyclerView2) {
            this.recyclerView = recyclerView2;
        }

        @Override
        public final Object doInBackground (Object[] params) {
            // getArguments must be non-null here; a missing or empty id list yields an empty
            // result, so no adapter is created.
            ArrayList activityItemIds = (ArrayList) getArguments().getSerializable("activity_item_ids");

            if (activityItemIds == null || activityItemIds.isEmpty()) {
                return Collections.emptyList();
            }

            QueryBuilder queryBuilder = DatabaseHelper.getActivityDao().queryBuilder();
            Property idProperty = ActivityDao.Properties.Id;
            // A single IN condition on the primary key; the empty WhereCondition array adds no
            // further conditions.
            queryBuilder.where(idProperty.in(activityItemIds.toArray()), new WhereCondition[0]);
            List activityList = queryBuilder.list();
            if (activityList != null && !activityList.isEmpty()) {
                // SQL gives no row order for an IN query, so rows are re-sorted with
                // SortComparator against the id list.
                Collections.sort(activityList, new SortComparator(activityItemIds, 1));
                // 50 is only the initial capacity; the list grows past it.
                ArrayList arr = new ArrayList(50);

                for (Iterator<Activity> iterator = activityList.iterator(); iterator.hasNext(); ) {
                    Activity activity = iterator.next();
                    // Rows with no object type are skipped, so the result can be shorter than the
                    // query result, or even empty.
                    if (activity.getObject_type() == null) {
                        continue;
                    }
                    // copy the stored activity into a feed item
                    ActivityItemBase activityItemBase = new ActivityItem();
                    activityItemBase.id = activity.getId();
                    activityItemBase.object_type = activity.getObject_type();
                    activityItemBase.subject_id = activity.getSubject_id();
                    activityItemBase.object_id = activity.getObject_id();
                    activityItemBase.occurred_at = activity.getCreated_at();
                    activityItemBase.verb = activity.getVerb();
                    // The stored context string is parsed as JSON into an ActivityContext, using a
                    // new Gson instance for each row.
                    activityItemBase.context = new com.google.gson.Gson().fromJson(activity.getContext(), com.soltator.jsonModels.ActivityContext.class);

                    arr.add(activityItemBase);
                }

                return arr;
            }

            return Collections.emptyList();
        }

        @Override
        public final void onPostExecute (Object list) {
            // No adapter is built when nothing loaded or the fragment has left its activity; the
            // RecyclerView then stays without one.
            if (!((List) list).isEmpty() && ActivitiesFragment.this.getActivity() != null) {

                adapter = new ActivityFeedAdapter(null, ActivitiesFragment.this.getActivity());
                adapter.addItems((List<com.soltator.jsonModels.ActivityItem>) (List) list);
                recyclerView.setAdapter(ActivitiesFragment.this.adapter);
            }
        }
    }
}
