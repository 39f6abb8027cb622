/*
 * Shows the current user's profile for one wine style, identified by the inherited objectId, and
 * supplies the text, object type and filter values the base screen asks for. onCreate loads the
 * style and finishes if it is missing. It then ranks the style among the user's rated styles and
 * shows country and friends rankings. These come from the local row or, when either is absent,
 * from a backend fetch that is saved locally. refreshView lists the three newest rated vintages
 * and the user's average, and updateInterface opens an explore search limited to this style.
 */
package com.soltator.elbevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;

import app.analytics.EventTracker;

import app.database.DatabaseHelper;

import search.SearchType;

import app.campaign2.ExploreSearchIntent;
import app.campaign2.UserWineStyleSync;

import app.market.WineDetailBaseActivity;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

import app.campaign.WinePreferenceQueries;

import queries.QueryHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.sortfilter.SearchKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class StyleDetailActivity extends PreferenceProfileDetailBaseActivity
{
    /**
     * Set when the style is among the user's rated styles, or later by the backend response; while
     * null, the rank boxes ignore taps.
     */
    public UserWineStyle userWineStyle;
    /**
     * Rank shown when the style is not among the user's rated styles.
     */
    public static final int DEFAULT_POSITION = 0;

    @Override public final String getExploreTitle()
    {
        return getString(R.string.explore_this_style);
    }

    @Override public final String getExploreDescription()
    {
        return getString(R.string.you_have_not_rated_this_style);
    }

    @Override public final ObjectTypeId getObjectTypeId()
    {
        return ObjectTypeId.STYLE;
    }

    @Override public final String formatXRated(int stylesCount)
    {
        return getString(R.string.this_is_your_x_top_rated_style, stylesCount);
    }

    @Override public final int getSearchButtonText()
    {
        return R.string.upp_search_type_style;
    }

    @Override public final HashMap<SearchKey, ArrayList<String>> getSortAndFilterSelection()
    {
        HashMap<SearchKey, ArrayList<String>> ids = new HashMap<>();
        // The map holds the style id as a string in a mutable list, keyed by SearchKey.WINESTYLE.
        ids.put(SearchKey.WINESTYLE, new ArrayList<>(Collections.singletonList(String.valueOf(objectId))));
        return ids;
    }

    @Override public final SearchType getFilterType()
    {
        return SearchType.WINE_STYLE;
    }

    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        WineStyle wineStyle = DatabaseHelper.getWineStyleDao2().load(objectId);
        if (wineStyle == null)
        {
            supportFinishAfterTransition();
            return;
        }
        EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_TASTE_SHOW, "Page", "Your Style", "Name", wineStyle.getName());

        // Name
        String name = wineStyle.getName();
        titleView.setText(name);

        // Wine styles rated by the current user
        QueryBuilder<UserWineStyle> queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
        // Only the current user's rows with an average above zero count, in descending average, so
        // list index plus one is the rank. With averages 4.2, 3.9 and 3.5 and this style at 3.9,
        // the loop stops at index 1 and shows rank 2.
        queryBuilder.where(QueryHelper.isCurrentUser(UserWineStyleDao.Properties.User_id), UserWineStyleDao.Properties.Ratings_average.gt(0));
        queryBuilder.orderDesc(UserWineStyleDao.Properties.Ratings_average);

        List<UserWineStyle> userWineStyles = queryBuilder.list();

        // Calculate the Style ranking
        int rankingPosition = DEFAULT_POSITION;

        for (int i = 0; i < userWineStyles.size(); i++)
        {
            final UserWineStyle currentUserWineStyle = userWineStyles.get(i);
            if (currentUserWineStyle.getStyle_id() == objectId)
            {
                userWineStyle = currentUserWineStyle;
                rankingPosition = i + 1;
                break;
            }
        }

        showXRated(rankingPosition);

        // User vintage state
        userVintageState = WinePreferenceQueries.findUserWineStyle(CoreApplication.getUserId(), objectId);

        // Rankings
        if (userWineStyle != null)
        {
            // Both rankings must be present locally to skip the network; if either is missing,
            // both are fetched.
            if (userWineStyle.getCountryRanking() != null && userWineStyle.getFriendsRanking() != null)
            {
                showRankings(userWineStyle.getCountryRanking(), userWineStyle.getFriendsRanking());
            }
            else
            {
                // The response arrives after onCreate has returned; unsuccessful responses and
                // empty bodies leave the rankings unshown.
                goRestService.getUserWineStyles(CoreApplication.getUserId(), objectId).enqueue(new Callback<UserWineStyleBackend>()
                {
                    @Override public void onResponse(final Call<UserWineStyleBackend> call, final Response<UserWineStyleBackend> response)
                    {
                        if (response.isSuccessful())
                        {
                            UserWineStyleBackend uws = response.body();
                            if (uws != null)
                            {
                                UserWineStyleSync.saveUserWineStyle(CoreApplication.getUserId(), uws, false);
                                // The save replaced the local row, so the rank boxes read the saved one.
                                userWineStyle = uws;
                                showRankings(uws.rankings.country, uws.rankings.friends);
                            }
                        }
                    }

                    @Override public void onFailure(final Call<UserWineStyleBackend> call, final Throwable t)
                    {
                    }
                });
            }
        }

        // Image
        String squareImg = null;
        // The style's own background image comes first and its local region's wine image second;
        // with neither, no image load starts.
        if (wineStyle.getBackgroundImage() != null && wineStyle.getBackgroundImage().getLocation() != null)
        {
            squareImg = wineStyle.getBackgroundImage().getLocation();
        }
        else if ((wineStyle.getLocal_region() != null) && (wineStyle.getLocal_region().getWineImage() != null))
        {
            squareImg = wineStyle.getLocal_region().getWineImage().getLocation();
        }

        if (squareImg != null)
        {
            loadExploreImage(squareImg);
        }

        // The description view is made visible only for non-empty text; otherwise its visibility
        // is left as it was.
        if (!TextUtils.isEmpty(wineStyle.getDescription()))
        {
            String description = wineStyle.getDescription();
            exploreDescriptionView.setText(description);
            exploreDescriptionView.setVisibility(View.VISIBLE);
        }

        // Each rank box reads userWineStyle at tap time, so it works once the backend fetch above
        // has filled in the ranking.
        findViewById(R.id.rank_left_box).setOnClickListener(v -> {
            if (userWineStyle == null || userWineStyle.getCountryRanking() == null)
            {
                return;
            }
            // The ranking's total is passed to the rank list as its rating count.
            openRankList(userWineStyle.getCountryRanking().getTotal().intValue(), wineStyle.getName(), "country");
        });
        findViewById(R.id.rank_right_box).setOnClickListener(v -> {
            if (userWineStyle == null || userWineStyle.getFriendsRanking() == null)
            {
                return;
            }
            openRankList(userWineStyle.getFriendsRanking().getTotal().intValue(), wineStyle.getName(), "friends");
        });

        exploreDescriptionView.setOnClickListener(v -> {
            setRatingsVisible(true);
        });
    }

    /**
     * Starts the rank list screen by class name, passing this style's id, the ranking kind
     * ("country" or "friends"), the style name and the count.
     */
    public final void openRankList(int count, String name, String rankType)
    {
        Intent intent = new Intent();
        intent.setClassName(this, "com.soltator.activities.WineStyleRankActivity");
        intent.putExtra("style_id", objectId);
        intent.putExtra("from", rankType);
        intent.putExtra("name", name);
        intent.putExtra("rating_count", count);

        startActivity(intent);
    }

    /**
     * Visibility is not changed here; each call starts the full style page and passes the flag
     * under "IS_DESCRIPTION_EXPANDED".
     */
    @Override public final void setRatingsVisible(boolean expanded)
    {
        Intent intent = new Intent(this, StylePageDetailActivity.class);
        intent.putExtra("object_id", objectId);
        intent.putExtra("IS_DESCRIPTION_EXPANDED", expanded);
        startActivity(intent);
    }

    @Override public final void refreshView()
    {
        // Latest rated user vintages of this style
        QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
        // Join order sets greenDAO's aliases: this vintage join is J1, the review join J2 and the
        // wine join J3, so adding a join before the review join would break the raw ordering
        // below.
        Join vintageJoin = queryBuilder.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
        queryBuilder.join(UserVintageDao.Properties.Review_id, Review.class);
        // The wine join hangs off the vintage join and carries the style filter, so only vintages
        // of wines in this style remain.
        queryBuilder.join(vintageJoin, VintageDao.Properties.Wine_id, Wine.class, WineDao.Properties.Id).where(WineDao.Properties.Style_id.eq(objectId));
        // J2 is the alias of the joined review table
        queryBuilder.orderRaw("J2." + ReviewDao.Properties.Created_at.columnName + " DESC");
        queryBuilder.where(QueryHelper.isCurrentUser(UserVintageDao.Properties.User_id));
        // At most three rows are listed, which is why see-all appears only for counts above three;
        // for 5 ratings the three newest show plus a see-all for 5.
        queryBuilder.limit(3);
        showRatingsList(queryBuilder.list());

        // current user rating average and ratings count
        userVintageState = WinePreferenceQueries.findUserWineStyle(CoreApplication.getUserId(), objectId);
        // With no user state, no rating is shown and the see-all link is hidden.
        if (userVintageState != null)
        {
            showRating(userVintageState.rating, userVintageState.ratingsCount);
            if (userVintageState.ratingsCount > 3)
            {
                showSeeAllRatings(userVintageState.ratingsCount);
            }
            else
            {
                hideSeeAllRatings();
            }
        }
        else
        {
            hideSeeAllRatings();
        }
    }

    /**
     * Launches an explore search limited to this one style, bounded by the default price range.
     */
    @Override public final void updateInterface()
    {
        ArrayList<Long> styleIds = new ArrayList<>();
        styleIds.add(objectId);
        Pair<Float, Float> defaultRange = WineDetailBaseActivity.defaultPriceRange();
        ExploreSearchIntent searchIntent = new ExploreSearchIntent(this);
        searchIntent.styleIds = styleIds;
        searchIntent.priceMin = defaultRange.first;
        searchIntent.priceMax = defaultRange.second;
        searchIntent.launchResults();
    }

}
