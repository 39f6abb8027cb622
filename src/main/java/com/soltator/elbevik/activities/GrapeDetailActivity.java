/*
 * Fills the shared preference-profile detail screen for one grape, using the objectId held by the
 * base class. onCreate loads the grape and finishes if it is missing. It then sets the title,
 * works out the grape's rank among the current user's rated grapes, and, when the grape has
 * detailed info, fetches a description over REST into exploreDescriptionView. refreshView lists
 * the user's three newest reviewed vintages of wines containing this grape and shows the summary
 * rating from WinePreferenceQueries. The other overrides give the base class grape-specific
 * strings, filter keys and navigation targets.
 */
package com.soltator.elbevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analytics.EventTracker;
import queries.QueryHelper;
import app.database.DatabaseHelper;
import app.campaign2.ExploreSearchIntent;
import app.sortfilter.SearchKey;
import app.checkout3.DispatchingClickListener;
import app.market.WineDetailBaseActivity;
import app.campaign.WinePreferenceQueries;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import search.SearchType;
import androidx.core.util.Pair;

import com.soltator.CoreApplication;
import com.soltator.UserVintageQueries;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWine;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserRatedGrape;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GrapeDetailActivity extends PreferenceProfileDetailBaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final String getExploreTitle() {
        return getString(R.string.explore_this_grape);
    }

    @Override
    public final String getExploreDescription() {
        return getString(R.string.you_have_not_rated_this_grape);
    }

    @Override
    public final ObjectTypeId getObjectTypeId() {
        return ObjectTypeId.GRAPE;
    }

    @Override
    public final String formatXRated(int rank) {
        return getString(R.string.this_is_your_x_top_rated_grape, rank);
    }

    @Override
    public final int getSearchButtonText() {
        return R.string.upp_search_type_grape;
    }

    @Override
    public final HashMap<SearchKey, ArrayList<String>> getSortAndFilterSelection() {
        // Filters on this grape alone. For example, objectId 42 gives {GRAPE: ["42"]}. The list is
        // a new ArrayList, so it can be changed later.
        HashMap<SearchKey, ArrayList<String>> selection;
        selection = new HashMap<>();
        selection.put(SearchKey.GRAPE, new ArrayList<>(Collections.singletonList(String.valueOf(objectId))));
        return selection;
    }

    @Override
    public final SearchType getFilterType() {
        return SearchType.GRAPE;
    }

    @Override
    public final void setRatingsVisible(boolean descriptionExpanded) {
        // Opens GrapePageDetailActivity for this grape and passes on whether the description was
        // expanded.
        Intent intent = new Intent(this, GrapePageDetailActivity.class);
        intent.putExtra("object_id", objectId);
        intent.putExtra("IS_DESCRIPTION_EXPANDED", descriptionExpanded);
        startActivity(intent);
    }

    @Override
    public final void refreshView() {
        long grapeId = objectId;
        int none = UserVintageQueries.NONE;

        UserVintageDao userVintageDao = DatabaseHelper.getUserVintageDao2();

        QueryBuilder<UserVintage> qb = userVintageDao.queryBuilder();

        // greenDAO names joins J1, J2 and so on in the order they are created. Vintage is J1 and
        // Review is J2, so the "J2." prefix in the order clause below points at the review.
        // Reordering these joins would make it point elsewhere.
        Join j1 =
                qb.join(UserVintageDao.Properties.Vintage_id, Vintage.class);

        qb.join(UserVintageDao.Properties.Review_id, Review.class);

        // The chain runs from vintage to wine, from wine to its grape links, and from there to the
        // grape row, which is filtered to this grape id.
        Join j3 =
                qb.join(j1, VintageDao.Properties.Wine_id, Wine.class, WineDao.Properties.Id);

        Join j4 =
                qb.join(j3, WineDao.Properties.Id, GrapeToWine.class, GrapeToWineDao.Properties.WineId);

        qb.join(j4, GrapeToWineDao.Properties.GrapeId, Grape.class, GrapeDao.Properties.Id)
                .where(GrapeDao.Properties.Id.eq(grapeId));

        // Newest reviews first: appended straight to the order clause
        String createdAt = "J2." + ReviewDao.Properties.Created_at.columnName + " DESC";
        qb.orderRaw(createdAt);

        // Keeps only the current user's vintages.
        qb.where(QueryHelper.isCurrentUser(UserVintageDao.Properties.User_id));

        // Three rows are listed, and the "see all" link appears only when the user has more
        // ratings than that.
        qb.limit(3);

        List wineEntries = qb.list();

        showRatingsList(wineEntries);

        userVintageState = WinePreferenceQueries.findUserRatedGrape(CoreApplication.getUserId(), objectId);

        // A null state means the user has no rated-grape record, so no rating is shown and "see
        // all" is hidden.
        if (userVintageState != null) {
            showRating(userVintageState.rating, userVintageState.ratingsCount);
            // For example, a ratingsCount of 5 shows "see all 5", while 3 hides it because all
            // three are already listed.
            if (userVintageState.ratingsCount > 3) {
                showSeeAllRatings(userVintageState.ratingsCount);
            } else {
                hideSeeAllRatings();
            }
        } else {
            hideSeeAllRatings();
        }
    }

    @Override
    public final void updateInterface() {
        ArrayList<Long> grapeIds = new ArrayList<>();
        grapeIds.add(objectId);
        // Starts an explore search for this single grape within the default price range. Both ends
        // of the range are cast to Float.
        Pair priceRange = WineDetailBaseActivity.defaultPriceRange();
        ExploreSearchIntent searchIntent = new ExploreSearchIntent(this);
        searchIntent.grapeIds = grapeIds;
        searchIntent.priceMin = (Float) priceRange.first;
        searchIntent.priceMax = (Float) priceRange.second;
        searchIntent.launchResults();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finishing means nothing below runs for an unknown grape id.
        Grape grape = DatabaseHelper.getGrapeDao2().load(objectId);
        if (grape == null) {
            supportFinishAfterTransition();
            return;
        }

        EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_TASTE_SHOW,
                "Page", "Your Grape",
                "Name", grape.getName());

        String grapeName = grape.getName();

        titleView.setText(grapeName);

        // Rank is the 1-based position in the user's grapes, sorted by descending average and
        // counting only averages above 0. For example, with averages 4.5, 4.1 and 3.8 and this
        // grape third, the rank is 3. If the grape is not found it stays 0.
        int xRated = 0;

        QueryBuilder<UserRatedGrape> qb = DatabaseHelper.getUserRatedGrapeDao2().queryBuilder();

        qb.where(QueryHelper.isCurrentUser(UserRatedGrapeDao.Properties.UserId), UserRatedGrapeDao.Properties.RatingsAverage.gt(0));
        qb.orderDesc(UserRatedGrapeDao.Properties.RatingsAverage);

        List<UserRatedGrape> list = qb.list();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGrapeId() == objectId) {
                xRated = i + 1;
                break;
            }
        }

        showXRated(xRated);

        userVintageState = WinePreferenceQueries.findUserRatedGrape(CoreApplication.getUserId(), objectId);

        if (grape.getHas_detailed_info()) {
            // The request runs in the background. A failed call or an unsuccessful response leaves
            // the description view as it was.
            goRestService.getGrape(objectId).enqueue(new Callback<GrapeDeepdive>() {
                @Override
                public void onResponse(Call<GrapeDeepdive> call, Response<GrapeDeepdive> response) {
                    if (response.isSuccessful()) {
                        GrapeDeepdive deepdiveResult = response.body();
                        if (deepdiveResult != null) {
                            exploreDescriptionView.setText(deepdiveResult.description);
                            exploreDescriptionView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GrapeDeepdive> call, Throwable t) {
                }
            });
        }
        // The click listener is attached whether or not the description fetch runs or succeeds.
        exploreDescriptionView.setOnClickListener(new DispatchingClickListener(this, 19));
    }

    /**
     * The page a grape loaded in the background is shown on: activity holds its sections, outer runs
     * the step that shows it on the UI thread.
     */
    public static final class GrapeDetailCallback {
        public final com.soltator.elbevik.activities.PageDetailBaseActivity activity;
        public final android.app.Activity outer;

        public GrapeDetailCallback(com.soltator.elbevik.activities.PageDetailBaseActivity activity) {
            this.activity = activity;
            // outer refers to the same object as activity, typed as a plain Activity.
            this.outer = activity;
        }
    }
}
