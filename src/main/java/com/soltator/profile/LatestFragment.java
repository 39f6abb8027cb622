/*
 * Shows a profile's latest activity as a paged list of rated wines, reusing the top-rated profile
 * list and paging by activity id. loadNextPage runs one background fetch at a time: it pulls up to
 * 50 activities from the offset, keeps only user-vintage ones, stores each locally, then attaches
 * price and availability for their vintages. The paging helper is given the row count and the last
 * activity id of each page. On the main thread the rows are appended to the adapter, or an empty
 * message is shown when the first page has nothing.
 */
package com.soltator.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.views.IdPagingScrollHelper;
import com.soltator.views.PagingScrollHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.campaign2.BandSource;
import app.campaign2.ResultsParser;
import app.campaign2.UserVintageUtils;

import app.ui.UserReviewsAdapter;

import app.database.DatabaseHelper;

import soltator.web.app.R;

public class LatestFragment extends TopRatedFragment {

    /**
     * Kept in a field so the background fetch can report each page to this same helper.
     */
    @Override
    public final PagingScrollHelper createPagingScrollHelper(Bundle args) {
        pagingScrollHelper = new IdPagingScrollHelper(this, args);
        return pagingScrollHelper;
    }

    @Override
    public final BandSource getProfileListType() {
        // Picks the own-profile or other-profile source by comparing the signed-in user's id with
        // profileUserId.
        return CoreApplication.getUserId() == profileUserId ? BandSource.MYPROFILE_LATEST : BandSource.PROFILE_LATEST;
    }

    @Override
    public final void loadNextPage(final long offset) {
        // A load already in flight turns further calls into no-ops until onPostExecute clears
        // loadTask.
        if (loadTask != null) {
            return;
        }

        loadTask = new AsyncTask<Void, Void, List<UserVintageUnifiedBackend>>() {

            @Override
            protected List<UserVintageUnifiedBackend> doInBackground(Void... params) {

                try {
                    // Uses the handle when set, otherwise the numeric id, and asks for 50 items
                    // from offset; execute() blocks, so this has to stay off the main thread.
                    List<ActivityItem> items = api.getUserLatestActivities(!TextUtils.isEmpty(userHandle) ? userHandle : Long.toString(profileUserId), offset, 50).execute().body();
                    List<UserVintageUnifiedBackend> backendUserVintages = new ArrayList<>();
                    // Reset for each page so a page with no items reports 0 as its last id.
                    lastActivityId = 0L;

                    List<Long> vintageIds = new ArrayList<>();
                    if (items != null && !items.isEmpty()) {
                        for (ActivityItem item : items) {
                            if (item.object_type == ActivityObjectType.user_vintage) {
                                UserVintageUtils.saveBackend((UserVintageBackend) item.getObject(), item.subject_id, false, false);
                                UserVintageUnifiedBackend backend = UserVintageUtils.toUnifiedBackend((UserVintageBackend) item.getObject());
                                backend.activityId = item.id;
                                backend.userBackend = item.subject;
                                backend.statistics = item.statistics;
                                backend.userContext = item.user_context;
                                backendUserVintages.add(backend);
                                vintageIds.add(backend.getId());
                            }
                        }
                        // Taken from the last raw item, not the last user-vintage row, so the id
                        // also covers activity types that were skipped.
                        lastActivityId = items.get(items.size() - 1).id;
                    }
                    PriceAvailabilityResponse priceAvailabilityResponse = ResultsParser.fetchPriceAvailability(vintageIds);
                    if (priceAvailabilityResponse != null) {
                        MarketBackend market = priceAvailabilityResponse.market;
                        // Prices are attached only when the response carries both a market
                        // currency and a vintage map; rows whose vintage id is not in the map get
                        // no price or currency.
                        if (market != null && market.currency != null) {
                            if (priceAvailabilityResponse.vintages != null) {
                                for (UserVintageUnifiedBackend uvUnified: backendUserVintages) {
                                    Vintage vintage = uvUnified.vintage;
                                    if (priceAvailabilityResponse.vintages.containsKey(vintage.getId())) {
                                        uvUnified.priceAvailabilityBackend = priceAvailabilityResponse.vintages.get(vintage.getId());
                                        uvUnified.currency = priceAvailabilityResponse.market.currency;
                                    }
                                }
                            }
                        }
                    }
                    // Runs on the background thread, before the rows reach the adapter.
                    pagingScrollHelper.setAdded(backendUserVintages.size(), lastActivityId);
                    return backendUserVintages;
                } catch (IOException e) {
                    // a failed request yields no page
                }
                // An IOException ends here with null, so setAdded is not called for that page.
                return null;
            }

            @Override
            protected void onPostExecute(List<UserVintageUnifiedBackend> vintage) {

                // Only the first page can switch to the empty view; an empty or failed later page
                // leaves the list as it is. The name in the message comes from the local user
                // store and falls back to an empty alias.
                if (offset == 0 && (vintage == null || vintage.isEmpty())) {
                    Long userId = getArguments().getLong("arg_user_id");
                    listView.setVisibility(View.GONE);

                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setAlpha(0f);
                    emptyView.animate().alpha(1f);
                    if (CoreApplication.getUserId() == userId) {
                        emptyText.setText(R.string.latest_no_recent_wine_scanned);
                    } else {
                        User user = DatabaseHelper.getUserDao2().load(userId);
                        emptyText.setText(getResources().getString(R.string.profile_screen_hasnt_rated_any_wines_yet, user != null ? user.getAlias() : ""));
                    }
                } else if (vintage != null) {
                    UserReviewsAdapter adapter = listAdapter;
                    adapter.items.addAll(vintage);
                    adapter.notifyDataSetChanged();
                }

                // Clearing loadTask last lets loadNextPage start the next page.
                progressView.setVisibility(View.GONE);
                loadTask = null;
            }

        }.execute();

        // The spinner is shown only for the first page, after the task starts; onPostExecute hides
        // it again.
        if (offset == INITIAL_OFFSET) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public IdPagingScrollHelper pagingScrollHelper;
    public long lastActivityId = 0L;

    public static final int INITIAL_OFFSET = 0;
}
