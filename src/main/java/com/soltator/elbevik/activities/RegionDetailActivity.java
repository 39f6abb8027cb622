/*
 * Shows a region's taste-profile page. onCreate loads the region row by objectId and closes the
 * screen if the row is missing; otherwise it fills the title, the user's rank among rated regions,
 * the flag and country, and an explore image. A background getRegion request then replaces the
 * description with the chain of parent-region names, falling back to showCountry when the response
 * is unusable or the call fails. refreshView lists up to three of the current user's reviews of
 * wines from this region and shows or hides the see-all control from the stored rating count. The
 * other overrides give the base activity region-specific strings, types and filters, and open
 * other screens keyed by the same objectId.
 */
package com.soltator.elbevik.activities;
import androidx.core.util.Pair;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.analytics.EventTracker;
import app.campaign2.CountryNames;
import app.campaign2.ExploreSearchIntent;
import app.database.DatabaseHelper;
import app.sortfilter.SearchKey;
import app.market.WineDetailBaseActivity;
import app.campaign.WinePreferenceQueries;
import queries.QueryHelper;
import search.SearchType;
import app.solbenor.ActionClickListener;

import com.soltator.CoreApplication;
import com.soltator.UserVintageQueries;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.views.ViewUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
public class RegionDetailActivity extends PreferenceProfileDetailBaseActivity {

	/**
	 * Used both as the lower bound on ratings average in the rank query (only averages above 0
	 * count) and as the rank reported when the region is not found.
	 */
	public static final int NO_VALUE = 0;

	/**
	 * Set in onCreate; a null load finishes the activity before any code that reads it, including
	 * the request whose callbacks call showCountry.
	 */
	public Region region;

	@Override public final String getExploreTitle() {
		return getString(R.string.explore_this_region);
	}

	@Override public final String getExploreDescription() {
		return getString(R.string.you_have_not_rated_this_region);
	}

	/**
	 * foundIndex is the 1-based rank computed in onCreate, inserted into the string resource.
	 */
	@Override public final String formatXRated(int foundIndex) {
		return getString(R.string.this_is_your_x_top_rated_region, foundIndex);
	}

	/**
	 * Launches an explore search limited to this one region and priced by defaultPriceRange; the
	 * raw Pair is cast to Float, so a pair holding another type would throw ClassCastException
	 * here.
	 */
	@Override public final void updateInterface() {
		ArrayList<Long> regionList = new ArrayList<>();
		regionList.add(objectId);
		Pair defaultPriceRange = WineDetailBaseActivity.defaultPriceRange();
		ExploreSearchIntent searchIntent = new ExploreSearchIntent(this);
		searchIntent.regionIds = regionList;
		searchIntent.priceMin = (Float) defaultPriceRange.first;
		searchIntent.priceMax = (Float) defaultPriceRange.second;
		searchIntent.launchResults();
	}

	@Override public final ObjectTypeId getObjectTypeId() {
		return ObjectTypeId.REGION;
	}

	@Override public final int getSearchButtonText() {
		return R.string.upp_search_type_region;
	}

	/**
	 * Builds a new map on each call with a single REGION entry, e.g. objectId 42 gives {REGION:
	 * ["42"]}; copying into an ArrayList gives a list that can be changed, unlike the
	 * singletonList.
	 */
	@Override public final HashMap<SearchKey, ArrayList<String>> getSortAndFilterSelection() {
		HashMap<SearchKey, ArrayList<String>> searchIdsByType = new HashMap<>();
		searchIdsByType.put(SearchKey.REGION,
				new ArrayList<>(Collections.singletonList(String.valueOf(objectId))));
		return searchIdsByType;
	}

	@Override public final SearchType getFilterType() {
		return SearchType.REGION;
	}

	/**
	 * Rather than toggling views here, it opens RegionPageDetailActivity for this region, passing
	 * the flag under IS_DESCRIPTION_EXPANDED alongside object_id.
	 */
	@Override public final void setRatingsVisible(boolean isDescriptionExpanded) {
		Intent intent = new Intent(RegionDetailActivity.this, RegionPageDetailActivity.class);
		intent.putExtra("object_id", objectId);
		intent.putExtra("IS_DESCRIPTION_EXPANDED", isDescriptionExpanded);
		startActivity(intent);
	}

	/**
	 * Queries user vintages joined to their vintage and review, keeping only rows whose vintage's
	 * wine belongs to this region.
	 */
	@Override public final void refreshView() {
		long regionId = objectId;
		int noneValue = UserVintageQueries.NONE;
		QueryBuilder query = DatabaseHelper.getUserVintageDao().queryBuilder();
		Join vintageJoin = query.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
		query.join(UserVintageDao.Properties.Review_id, Review.class);
		// The wine join hangs off vintageJoin, so the path is user vintage, then vintage.wine_id,
		// then wine.id, where the region filter applies.
		query.join(vintageJoin, VintageDao.Properties.Wine_id, Wine.class, WineDao.Properties.Id)
				.where(WineDao.Properties.Region_id.eq(regionId));
		// Newest reviews first
		String reviewOrder = android.support.v4.media.c_2.g(android.support.v4.media.e_2.h("J2."),
				ReviewDao.Properties.Created_at.columnName, " DESC");
		query.orderRaw(reviewOrder);
		// Limits the rows to the signed-in user before the cap of three below.
		query.where(QueryHelper.currentUserCondition(UserVintageDao.Properties.User_id));
		// Three rows shown here matches the threshold below: the see-all control only appears when
		// the user has more ratings than fit in this list.
		query.limit(3);
		showRatingsList(query.list());

		userVintageState = WinePreferenceQueries.findUserRatedRegion(CoreApplication.getUserId(), objectId);
		// With no stored rating state, no rating is shown and see-all stays hidden; e.g.
		// ratingsCount 5 shows see-all with 5, while 3 hides it.
		if (userVintageState != null) {
			showRating(userVintageState.rating, userVintageState.ratingsCount);
			final int ratings = userVintageState.ratingsCount;
			if (ratings > 3) {
				showSeeAllRatings(ratings);
			} else {
				hideSeeAllRatings();
			}
		} else {
			hideSeeAllRatings();
		}
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The early return matters because everything after it dereferences region.
		region = DatabaseHelper.getRegionDao().load(objectId);
		if (region == null) {
			supportFinishAfterTransition();
			return;
		}
		// Event properties alternate key and value: Page, then Name with the region name.
		Serializable[] eventProperties = {"Page", "Your Region", "Name", region.getName()};
		EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_TASTE_SHOW, eventProperties);
		final String regionName = region.getName();
		titleView.setText(regionName);
		// Ranks the current user's rated regions with an average above 0, highest average first.
		QueryBuilder ratedRegionsQuery = DatabaseHelper.getUserRateRegionDao().queryBuilder();
		WhereCondition.PropertyCondition userCondition = QueryHelper.currentUserCondition(UserRatedRegionDao.Properties.UserId);
		WhereCondition[] moreConditions = new WhereCondition[1];
		Property ratingsAverage = UserRatedRegionDao.Properties.RatingsAverage;
		moreConditions[0] = ratingsAverage.gt(NO_VALUE);
		ratedRegionsQuery.where(userCondition, moreConditions);
		ratedRegionsQuery.orderDesc(ratingsAverage);
		List<UserRatedRegion> userRatedRegions = ratedRegionsQuery.list();
		int foundIndex = NO_VALUE;
		// foundIndex is the 1-based position of this region, e.g. third in the list gives 3; if
		// absent it stays 0 for showXRated.
		for (int i = 0; i < userRatedRegions.size(); i++) {
			if (userRatedRegions.get(i).getRegionId() == objectId) {
				foundIndex = i + 1;
				break;
			}
		}
		showXRated(foundIndex);
		userVintageState = WinePreferenceQueries.findUserRatedRegion(CoreApplication.getUserId(), objectId);
		final String country = region.getCountry();
		// Flag and country views are only made visible when the region has a country; otherwise
		// they keep their layout state.
		if (country != null) {
			regionFlagView.setImageDrawable(ViewUtils.getCountryFlagDrawable(this, country));
			regionCountryView.setText(CountryNames.getCountryName(country));
			regionFlagView.setVisibility(View.VISIBLE);
			regionCountryView.setVisibility(View.VISIBLE);
		}
		// No image is loaded when the wine image or its location is missing.
		String imageUrl = region.getWineImage() != null && region.getWineImage().getLocation() != null ? region.getWineImage().getLocation() : null;
		if (imageUrl != null) {
			loadExploreImage(imageUrl);
		}

		// Retrofit delivers these callbacks on the Android main thread, so the views can be
		// updated directly.
		android.support.v4.media.c_2.e().getRegion(objectId).enqueue(new Callback<RegionBackend>() {
			@Override public void onResponse(Call<RegionBackend> call, Response<RegionBackend> response) {
				// Only a successful response with a non-empty parentRegions list builds the path;
				// an HTTP error, null body or empty list falls back to showCountry.
				if (response.isSuccessful() && response.body() != null && response.body().parentRegions != null && !response.body().parentRegions.isEmpty()) {

					RegionBackend regionBackend = response.body();
					// Reverses the response's own list in place, so parents [A, B, C] are shown as
					// "C -> B -> A".
					Collections.reverse(regionBackend.parentRegions);

					ArrayList<String> parentRegions = new ArrayList<>();
					for (RegionBackend parentRegion : regionBackend.parentRegions) {
						parentRegions.add(parentRegion.getName());
					}

					String regionPath = TextUtils.join(" -> ", parentRegions);
					exploreDescriptionView.setText(regionPath);
					exploreDescriptionView.setVisibility(View.VISIBLE);
				} else {
					showCountry(RegionDetailActivity.this);
				}
			}

			@Override public void onFailure(Call<RegionBackend> call, Throwable t) {
				showCountry(RegionDetailActivity.this);
			}
		});
		// Attached whether or not the request has finished.
		exploreDescriptionView.setOnClickListener(new ActionClickListener(this, 27));
	}

	/**
	 * Writes "region in X" for the region's country into the description; when the country is null
	 * the description is left as it was.
	 */
	public static void showCountry(RegionDetailActivity region) {
		if (region.region.getCountry() != null) {
			String country = region.getString(R.string.region_in_x, CountryNames.getCountryName(region.region.getCountry()));
			region.exploreDescriptionView.setText(country);
			region.exploreDescriptionView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The page a region loaded in the background is shown on: activity holds its sections, outer runs
	 * the step that shows it on the UI thread.
	 */
	public static final class RegionDetailCallback {
		public final com.soltator.elbevik.activities.PageDetailBaseActivity activity;
		public final android.app.Activity outer;

		public RegionDetailCallback(com.soltator.elbevik.activities.PageDetailBaseActivity activity) {
			this.activity = activity;
			// Both fields refer to the same instance passed to the constructor.
			this.outer = activity;
		}
	}
}
