/*
 * Shows top lists in a ListView fed by a TypedListAdapter, inside a ViewFlipper that moves between
 * child 0, which holds the rows, and child 1, which is shown before a load starts. onResume either
 * goes through refreshOrLoad, which starts a TopListsLoadTask given this fragment, or resets the
 * adapter to a header and a loading row. setViews later rebuilds the rows from topLists. Taps on
 * rows and on the retry button all arrive at one onClick, which opens TopListsDetailsActivity with
 * the list id or starts sign-up. The running task is kept in loadTask so onDestroy can cancel it.
 */
package com.soltator.fragments;

import network.NetworkUtils;

import dagger.hilt.EntryPoints;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.soltator.fragments.BaseFragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.soltator.CoreApplication;
import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.RegisterActivity;
import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import app.shopping.TopListsLoadTask;

import java.util.ArrayList;
import java.util.List;

import app.campaign2.DateFormatHelper;
import app.campaign2.PrefsHelper;
import app.campaign2.TopListSaver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.TypedListAdapter;

import events.MarketRefreshEvent;

import soltator.web.app.R;

import di.AppComponent;

import listitems.TopListItem;
import listitems.TopListsHeaderItem;
import listitems.TopListsLoadingItem;

public class TopListsFragment extends BaseFragment implements View.OnClickListener {
    public static final int INITIAL_VALUE = 0x00000000;


    public View rootView;

    public ViewFlipper flipper;
    public PrefsHelper settings;
    public TextView errorMessage;
    public TextView tryAgainText;

    public ListView listView;
    public TypedListAdapter adapter;

    /**
     * Replaced by a new empty list in each onCreateView, so after the view is recreated
     * refreshOrLoad sees it empty and loads again. setViews assigns its elements to TopList, so
     * each element is also a TopList.
     */
    public List<TopListBackend> topLists;

    /**
     * Null until refreshOrLoad first starts a load; kept only so onDestroy can cancel the task.
     */
    public AsyncTask<Void, Void, List<TopListBackend>> loadTask;

    /**
     * Does nothing when topLists already has entries. Otherwise it shows flipper child 1 and
     * starts a load only for a user id above 0. With a user id of 0 or less the flipper stays on
     * child 1 and nothing is loaded.
     */
    public final void refreshOrLoad() {
        if (topLists.isEmpty()) {
            flipper.setDisplayedChild(1);
            if (CoreApplication.getUserId() > 0) {
                if (topLists.isEmpty()) {
                    loadTask = new TopListsLoadTask(this).execute();
                } else {
                    setViews();
                }
            }
        }
    }

    /**
     * Returns early when the fragment is not added. Otherwise it puts the flipper on child 0 with
     * only a header row and a loading row, and the loading row is given this fragment.
     */
    public final void resetAdapter() {
        if (!isAdded()) {
            return;
        }
        flipper.setDisplayedChild(0);

        adapter.clear();
        TopListsHeaderItem header = new TopListsHeaderItem();
        adapter.add(header);
        TopListsLoadingItem loading = new TopListsLoadingItem(this);
        adapter.add(loading);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the list seen by its id narrowed to int, then redraws the rows before launching the
     * details screen. The transition always includes the activity's fab as "EXTRA_FAB", and adds
     * the passed view as "EXTRA_IMAGE" only when it is not null. The pair list becomes an array
     * because makeSceneTransitionAnimation takes varargs.
     */
    public final void openTopList(TopList topList, View view) {

        DateFormatHelper.markSeen(topList.getId().intValue());
        adapter.notifyDataSetChanged();

        final Intent intent = new Intent(getActivity(), TopListsDetailsActivity.class);
        intent.putExtra("TopListId", topList.getId());
        intent.putExtra("from", "TopListsFragment");

        List<Pair<View, String>> sharedViews = new ArrayList<>();
        View fab = getActivity().findViewById(R.id.fab);
        sharedViews.add(new Pair<>(fab, "EXTRA_FAB"));

        if (view != null) {
            sharedViews.add(new Pair<>(view, "EXTRA_IMAGE"));
        }

        final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), sharedViews.toArray(new Pair[sharedViews.size()]));
        ContextCompat.startActivity(getActivity(), intent, options.toBundle());
    }

    /**
     * Dispatches on the tapped view's id. Most rows carry their TopList in the view tag, and a
     * missing or non-TopList tag makes the tap do nothing. For example, a featured header tagged
     * with a TopList whose parent also holds an ImageView opens that list with the header as the
     * shared element.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llForFeaturedEntryHeader: {
                if (view.getTag() != null && view.getTag() instanceof TopList) {
                    TopList topList = (TopList) view.getTag();
                    ViewGroup parent = (ViewGroup) view.getParent();
                    // The clicked view is only shared when an image sits beside it
                    View sharedView = null;
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        if (parent.getChildAt(i) instanceof ImageView) {
                            sharedView = view;
                            break;
                        }
                    }
                    openTopList(topList, sharedView);
                }
                break;
            }

            case R.id.llForTopChartsItem: {
                // This row keeps its list under the tag key com.facebook.R.id.top, not the plain
                // tag. It saves the tag through TopListSaver as a TopListBackend, then marks it
                // seen and opens the details screen with a plain scene transition that shares no
                // views.
                if (view.getTag(com.facebook.R.id.top) != null && view.getTag(com.facebook.R.id.top) instanceof TopList) {
                    TopListSaver.saveTopList((TopListBackend) view.getTag(com.facebook.R.id.top));
                    TopList topList = (TopList) view.getTag(com.facebook.R.id.top);
                    DateFormatHelper.markSeen(topList.getId().intValue());
                    adapter.notifyDataSetChanged();

                    final Intent intent = new Intent(getActivity(), TopListsDetailsActivity.class);
                    intent.putExtra("TopListId", topList.getId());
                    intent.putExtra("from", "TopListsFragment");
                    final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity());
                    ContextCompat.startActivity(getActivity(), intent, options.toBundle());
                }
                break;
            }
            case R.id.btnRetry: {
                // Retry reloads only when NetworkUtils.isOnline() returns true; otherwise the click does
                // nothing.
                if (NetworkUtils.isOnline()) {
                    refreshOrLoad();
                }

                break;
            }

            case R.id.txtLetsDoIt: {

                // "on".equals below also handles a null preference value, which falls through to
                // the register screen.
                if (getActivity() == null) {
                    return;
                }

                Intent i;

                if ("on".equals(settings.getString("unverified_users_alert"))) {
                    i = new Intent(getActivity(), GuestUserSiSuActivity.class);
                    i.putExtra("IS_ANONYMOUS_USER_SISU", true);
                } else {
                    i = new Intent(getActivity(), RegisterActivity.class);
                    i.putExtra("from", "TopListsFragment");
                }

                getActivity().startActivity(i);
                break;
            }

            // Uses the same sibling check as the featured header: the row is shared only when its
            // parent has an ImageView child.
            case R.id.rlForMoreTopListsItem: {
                if (view.getTag() != null && view.getTag() instanceof TopList) {
                    TopList topList = (TopList) view.getTag();
                    ViewGroup parent = (ViewGroup) view.getParent();
                    View sharedView = null;
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        if (parent.getChildAt(i) instanceof ImageView) {
                            sharedView = view;
                            break;
                        }
                    }
                    openTopList(topList, sharedView);
                }

                break;
            }

            // Unlike the two cases above, this looks for an ImageView among the tapped view's own
            // children, so the tapped view is cast to ViewGroup.
            case R.id.rlForFeatured: {
                if (view.getTag() != null && view.getTag() instanceof TopList) {
                    TopList topList = (TopList) view.getTag();
                    ViewGroup group = (ViewGroup) view;
                    View sharedView = null;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        if (group.getChildAt(i) instanceof ImageView) {
                            sharedView = view;
                            break;
                        }
                    }
                    openTopList(topList, sharedView);
                }

                break;
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        FirebaseCrashlytics.getInstance().log("TopListsFragment");

        // The preference helper comes from the Hilt AppComponent entry point on the application
        // context. It is read later by the txtLetsDoIt click.
        settings = EntryPoints.get(getActivity().getApplicationContext(), AppComponent.class).getPrefsHelper();

        setHasOptionsMenu(true);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.top_lists_fragment, container, false);

        topLists = new ArrayList<>();

        flipper = (ViewFlipper) rootView.findViewById(R.id.toplistflipper);
        Button retryButton = (Button) rootView.findViewById(R.id.btnRetry);
        errorMessage = (TextView) rootView.findViewById(R.id.txtErrorMessage);
        tryAgainText = (TextView) rootView.findViewById(R.id.txtTryAgain);

        retryButton.setOnClickListener(this);

        listView = (ListView) rootView.findViewById(R.id.listView);
        adapter = new TypedListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ScrollEndListener());
        return rootView;
    }

    public void onDestroy() {
        if (loadTask != null) {
            // cancel(true) lets a running task be interrupted.
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketRefreshEvent event) {
    }

    public void onResume() {
        super.onResume();

        // "profile_modified" defaults to true, so with no stored value the fragment goes through
        // refreshOrLoad. When the stored value is false, only the header and loading row are
        // shown.
        if (CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", true)) {
            refreshOrLoad();
        } else {
            resetAdapter();
        }

        adapter.notifyDataSetChanged();
    }

    public void onStop() {
        super.onStop();
        // Checks registration first, so unregister is only called for a fragment that is
        // subscribed.
        if (EventBus.getDefault().isRegistered(TopListsFragment.this)) {
            EventBus.getDefault().unregister(TopListsFragment.this);
        }
    }

    /**
     * Returns early when not added. It rebuilds every row: a header taking state and country from
     * the first list, then one TopListItem per list in order, with isLast set on the final one.
     * With three lists only index 2 is marked. A null or empty topLists leaves a cleared adapter
     * on child 0.
     */
    public final void setViews() {
        if (!isAdded()) {
            return;
        }
        flipper.setDisplayedChild(0);

        adapter.clear();
        if (topLists != null && topLists.size() > 0) {
            TopListsHeaderItem header = new TopListsHeaderItem();
            TopList topList = topLists.get(0);
            String storeId = topList.getState();
            String storeImage = topList.getCountry();
            header.state = storeId;
            header.country = storeImage;
            adapter.add(header);
            for (int j = 0; j < topLists.size(); j++) {
                TopList temp = topLists.get(j);
                TopListItem item = new TopListItem(TopListsFragment.this, temp);
                if (j == topLists.size() - 1) {
                    item.isLast = true;
                }
                adapter.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Static, so it holds no reference to the fragment; it only records whether the end of the
     * list has been seen.
     */
    public static final class ScrollEndListener implements AbsListView.OnScrollListener {

        public boolean reachedEnd;

        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            if (!NetworkUtils.isOnline()) {
                return;
            }
            // The flag is cleared only when scrolling goes idle (state 0) and NetworkUtils.isOnline() is true.
            if (reachedEnd && scrollState == 0) {
                reachedEnd = false;
            }
        }

        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItems) {
            // The end counts as reached once the visible range meets the total. First 5 plus 6
            // visible against 11 items gives 11 >= 11. An empty list, 0 + 0 >= 0, also sets the
            // flag.
            if (firstVisibleItem + visibleItemCount >= totalItems) {
                reachedEnd = true;
            }
        }
    }
}
