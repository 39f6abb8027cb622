/*
 * Abstract bottom-sheet detail screen for one object, with subclasses supplying the object type,
 * titles, search label, filters and ratings behaviour. onCreate reads object_id from the intent
 * and finishes when it is absent, then binds the views, wires click listeners and loads the user's
 * wine preferences into preferenceMap before drawing the preference button. Subclasses then fill
 * ratings, rankings and explore content through the show methods. EventBus registration is
 * bracketed by onStart and onStop, so a RefreshEvent reaches refreshView only while the screen is
 * started, and onResume refreshes too.
 */
package app.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PicassoHelper;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.campaign.WinePreferenceQueries;
import app.campaign2.PageSpanLookup;
import app.campaign2.PageTracker;
import app.campaign2.UrlUtils;
import app.checkout3.DispatchClickListener;
import app.checkout3.DispatchingClickListener;
import androidx.core.content.ContextCompat;
import app.events.RefreshEvent;
import filters.FilterBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import locale.LocaleProvider;
import app.market2.VintageListAdapter;
import app.elbevik.WineStyleModels;
import search.SearchType;
import app.sortfilter.SearchKey;
import androidx.core.util.Pair;
import app.solbenor.ActionClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class WineDetailBaseActivity extends BaseActivity {
	
	/**
	 * Grid settings shared by every ratings list; showRatingsList reads its spanCount for the
	 * grid's column count.
	 */
	public static final PageTracker DEFAULT_PRICE_RANGE_ARGS = new PageTracker(3);
	public ImageView flagView;
	public Chip ratingChip;
	public TextView ratingsAmountView;
	public TextView xRatedView;
	public TextView regionCountryView;
	public TextView localRankView;
	public TextView inLocalView;
	public RecyclerView ratingsRecyclerView;
	public TextView seeAllRatingsView;
	public TextView titleView;
	public ImageView regionFlagView;
	public TextView networkRankView;
	public Group rankingGroup;
	public TextView exploreTitleView;
	public TextView notYetRatedView;
	public ImageView exploreImageViewImg;
	public TextView exploreDescriptionView;
	public Button searchButton;
	public TextView preferenceView;
	public SoltatorGoRestInterface goRestService;
	/**
	 * -1 means no object was given, and onCreate finishes the activity in that case.
	 */
	public long objectId;
	/**
	 * Object id to the user's UserWinePreference for this screen's object type, rebuilt by
	 * loadPreferences and read by refreshPreferenceButton.
	 */
	public HashMap preferenceMap;
	/**
	 * When set, its type is sent to the preference search in place of typeOf.
	 */
	public WineStyleModels.WineStyleEntry userVintageState;
	public TypeOf typeOf;
	
	public WineDetailBaseActivity() {
		this.objectId = -1L;
		this.preferenceMap = new HashMap();
	}

	/**
	 * Returns the default price bounds as floats, e.g. defaults 10 to 50 give (10.0, 50.0); with
	 * no price range or no defaults it returns a pair of two nulls, so callers must handle null
	 * halves.
	 */
	public static Pair defaultPriceRange() {
		PriceRange priceRange = FilterBuilder.priceRange(false);
		if (priceRange != null) {
			Range defaults = priceRange.defaults;
			if (defaults != null) {
				return new Pair<Float, Float>(Float.valueOf((float)defaults.minimum), Float.valueOf((float)priceRange.defaults.maximum));
			}
		}
		return new Pair<>(null, null);
	}

	public abstract int getSearchButtonText();

	public abstract HashMap<SearchKey, ArrayList<String>> getSortAndFilterSelection();

	public abstract SearchType getFilterType();

	/** Lowers the detail sheet to its collapsed height while another screen opens over it. */
	public final void dismissSheet() {
		BottomSheetBehavior.from((NestedScrollView) this.findViewById(R.id.bottom_sheet)).setState(BottomSheetBehavior.STATE_COLLAPSED);
	}

	public final void hideSeeAllRatings() {
		this.seeAllRatingsView.setVisibility(View.GONE);
	}

	public abstract void updateInterface();

	/**
	 * Each call replaces both adapter and layout manager. The local spanCount holds the number of
	 * ratings, not columns; the lookup receives it together with the shared grid settings.
	 */
	public final void showRatingsList(List<UserVintage> vintages) {
		VintageListAdapter ratingsAdapter = new VintageListAdapter(vintages, this);
		this.ratingsRecyclerView.setAdapter(ratingsAdapter);
		PageTracker spanArgs = DEFAULT_PRICE_RANGE_ARGS;
		RecyclerView recyclerView = this.ratingsRecyclerView;
		int spanCount = vintages.size();
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanArgs.spanCount);
		gridLayoutManager.setSpanSizeLookup(new PageSpanLookup(spanArgs, spanCount));
		recyclerView.setLayoutManager(gridLayoutManager);
	}

	public final void showSeeAllRatings(int amount) {
		// The count is formatted into the see_all_x_ratings string, and tapping the view then
		// opens the full list through RatingClickListener mode 1.
		this.seeAllRatingsView.setText(this.getString(R.string.see_all_x_ratings, new Object[] { Integer.valueOf(amount) }));
		this.seeAllRatingsView.setOnClickListener(new RatingClickListener(this, 1));
		this.seeAllRatingsView.setVisibility(View.VISIBLE);
	}

	public final void loadExploreImage(final String link) {
		// The link is converted to https first; fit waits until the ImageView is measured, then
		// the image is scaled to its bounds, kept whole by centerInside and given rounded corners.
		RequestCreator target = Picasso.get().load(UrlUtils.toHttpsUrl(link));
		target.fit();
		target.centerInside();
		target.transform(PicassoHelper.transformationCornerRadiusFourteen);
		target.into(this.exploreImageViewImg, null);
		this.exploreImageViewImg.setVisibility(View.VISIBLE);
		// Tapping the image clicks the description view through PreferenceClickListener mode 1.
		this.exploreImageViewImg.setOnClickListener(new PreferenceClickListener(this, 1));
	}

	public abstract String getExploreDescription();

	public abstract String getExploreTitle();

	public abstract ObjectTypeId getObjectTypeId();

	public abstract void refreshView();

	public abstract void setRatingsVisible(boolean areVisible);

	public abstract String formatXRated(int amount);

	/**
	 * true selects the liked background, icon, text and colour, false the not-for-you set.
	 */
	public final void showLikeState(boolean isPositive) {
		this.preferenceView.setBackgroundResource(isPositive ? R.drawable.cash_bright_background : R.drawable.cork_bright_background);
		this.preferenceView.setCompoundDrawablesWithIntrinsicBounds(isPositive ? R.drawable.super_card_positive_response
				: R.drawable.super_card_negative_response, 0, 0, 0);
		this.preferenceView.setText(isPositive ? R.string.you_like_this : R.string.not_for_you);
		this.preferenceView.setTextColor(ContextCompat.getColor(this, isPositive ? R.color.cash_bold : R.color.cork_bold));
	}

	public final void showRankings(Ranking localRanking, Ranking networkRanking) {
		// Both rankings are needed; with either missing the ranking group keeps its current
		// visibility.
		if (localRanking != null & networkRanking != null) {
			// English symbols keep comma grouping whatever the locale, e.g. rank 12345 is shown as
			// 12,345.
			DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###");
			decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
			int localRank = localRanking.getCurrent_rank();
			TextView localRankTextView = this.localRankView;
			int rankResourceId = R.string.number_x_rank;
			localRankTextView.setText(this.getString(rankResourceId, new Object[]{decimalFormat.format(localRank)}));
			int networkRank = networkRanking.getCurrent_rank();
			this.networkRankView.setText(this.getString(rankResourceId, new Object[]{decimalFormat.format(networkRank)}));
			this.rankingGroup.setVisibility(View.VISIBLE);
		}
	}

	public final void showRating(float rating, int ratingsCount) {
		this.ratingChip.setText(TextUtils.getRatingString(rating));
		this.ratingChip.setVisibility(View.VISIBLE);
		// The plural form is chosen by the count, and the count is also the format argument.
		this.ratingsAmountView.setText(this.getResources().getQuantityString(R.plurals.ratings_plural, ratingsCount, new Object[] { Integer.valueOf(ratingsCount) }));
		// Showing a rating hides the not-yet-rated text, which onCreate filled with the explore
		// description.
		this.notYetRatedView.setVisibility(View.GONE);
	}

	public final void showXRated(int amount) {
		// Zero or negative counts leave the view as it was; they do not hide it.
		if (amount > 0) {
			this.xRatedView.setVisibility(View.VISIBLE);
			this.xRatedView.setText(this.formatXRated(amount));
		}
	}

	public final void refreshPreferenceButton() {
		// A stored INTERESTED or UNINTERESTED preference draws the like or dislike state; any
		// other group or a null group leaves the button as it is. Without a stored preference the
		// neutral set-preference style is drawn.
		if (this.preferenceMap.containsKey(this.objectId)) {
			WinePreferenceGroup preferenceGroup = ((UserWinePreference) this.preferenceMap.get(this.objectId)).getWinePreferenceGroup();
			if (preferenceGroup != null) {
				switch (preferenceGroup) {
					case INTERESTED:
						this.showLikeState(true);
						break;
					case UNINTERESTED:
						this.showLikeState(false);
						break;
					default:
						break;
				}
			}
		} else {
			this.preferenceView.setBackgroundResource(R.drawable.fancy_price_button_shape);
			this.preferenceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.neutral_response_20dp, 0, 0, 0);
			this.preferenceView.setText(R.string.upp_set_preference);
			this.preferenceView.setTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
		}
	}

	public final void loadPreferences() {
		// Clearing first drops preferences removed since the last load; if two entries share an
		// object id, the later one wins.
		this.preferenceMap.clear();
		long userId = CoreApplication.getUserId();
		for (UserWinePreference preference : (ArrayList<UserWinePreference>) WinePreferenceQueries.listWinePreferences(this.getObjectTypeId(), userId)) {
			this.preferenceMap.put(preference.getObjectId(), preference);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 9005 is the preference search request. Preferences must be reloaded before the button
		// is refreshed.
		if ((resultCode == RESULT_OK) && (requestCode == 9005)) {
			long userId = CoreApplication.getUserId();
			ObjectTypeId objectType = this.getObjectTypeId();
			// typeOf is read from storage again, so a preference type saved by the search is used
			// from now on.
			this.typeOf = WinePreferenceQueries.findPreferenceType(objectType, this.objectId);
			// Preferences must be reloaded before the button is redrawn, or it would show the
			// state from before the search.
			this.loadPreferences();
			this.refreshPreferenceButton();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_upp_part4_detail_base);
		Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
		ViewUtils.setActionBarTypeface(this, toolbar);
		this.setSupportActionBar(toolbar);
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
			ViewUtils.setActionBarTypeface(this, toolbar);
		}
		Context baseContext = this.getBaseContext();
		int statusBarColor = ContextCompat.getColor(baseContext, android.R.color.transparent);
		this.getWindow().setStatusBarColor(statusBarColor);
		// Only state changes are acted on; slide offsets are ignored.
		BottomSheetBehavior.from((NestedScrollView) this.findViewById(R.id.bottom_sheet)).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onSlide(View bottomSheet, float slideOffset) {
			}

			@Override
			public final void onStateChanged(View bottomSheet, int newState) {
				// Swiping the sheet away closes the activity.
				if (newState == BottomSheetBehavior.STATE_HIDDEN) {
					WineDetailBaseActivity.this.supportFinishAfterTransition();
				}
			}
		});
		Bundle bundle = this.getIntent().getExtras();
		// Without an object_id extra, objectId keeps its -1 default.
		if ((bundle != null) && (bundle.containsKey("object_id"))) {
			this.objectId = bundle.getLong("object_id");
		}
		long userId = CoreApplication.getUserId();
		ObjectTypeId objectType = this.getObjectTypeId();
		this.typeOf = WinePreferenceQueries.findPreferenceType(objectType, this.objectId);
		// Returning here skips all view binding, so the view fields stay null for this instance.
		if (this.objectId == -1L) {
			this.supportFinishAfterTransition();
			return;
		}
		this.preferenceView = ((TextView) this.findViewById(R.id.preference));
		// Mode 0 opens the preference search for a result.
		this.preferenceView.setOnClickListener(new PreferenceClickListener(this, 0));
		this.titleView = ((TextView) this.findViewById(R.id.title));
		// Mode 0 hides the ratings when the title is tapped.
		this.titleView.setOnClickListener(new RatingClickListener(this, 0));
		this.regionFlagView = ((ImageView) this.findViewById(R.id.region_flag));
		this.regionCountryView = ((TextView) this.findViewById(R.id.region_country));
		this.xRatedView = ((TextView) this.findViewById(R.id.x_rated));
		this.ratingChip = ((Chip) this.findViewById(R.id.rating));
		this.ratingsAmountView = ((TextView) this.findViewById(R.id.ratings_amount));
		this.ratingsRecyclerView = ((RecyclerView) this.findViewById(R.id.ratings_recycler_view));
		this.seeAllRatingsView = ((TextView) this.findViewById(R.id.see_all_ratings));
		this.flagView = ((ImageView) this.findViewById(R.id.flag));
		this.localRankView = ((TextView) this.findViewById(R.id.local_rank));
		this.inLocalView = ((TextView) this.findViewById(R.id.in_local));
		this.networkRankView = ((TextView) this.findViewById(R.id.network_rank));
		this.rankingGroup = ((Group) this.findViewById(R.id.ranking_group));
		this.exploreTitleView = ((TextView) this.findViewById(R.id.explore_title));
		this.notYetRatedView = ((TextView) this.findViewById(R.id.not_yet_rated));
		this.exploreDescriptionView = ((TextView) this.findViewById(R.id.explore_description));
		this.findViewById(R.id.read_more).setOnClickListener(new ActionClickListener(this, 25));
		this.exploreImageViewImg = ((ImageView) this.findViewById(R.id.explore_image));
		this.searchButton = ((Button) this.findViewById(R.id.search));
		// The country falls back to us when unset; both the flag and the in-country rank label use
		// it.
		String countryCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
		this.flagView.setImageDrawable(ViewUtils.getCountryFlagDrawable(this, countryCode));
		Locale locale = LocaleProvider.getInstance().getLocale();
		// The country name is written in the app locale's language, e.g. code de with an English
		// locale gives Germany.
		String countryName = new Locale(locale.getLanguage(), countryCode).getDisplayCountry(locale);
		String inLocalText = this.getString(R.string.upp_in_local_rank, new Object[]{countryName});
		this.inLocalView.setText(inLocalText);
		// The explore description doubles as the not-yet-rated text until showRating hides it.
		this.notYetRatedView.setText(this.getExploreDescription());
		this.exploreTitleView.setText(this.getExploreTitle());
		this.exploreTitleView.setOnClickListener(new DispatchClickListener(this, 14));
		int searchButtonText = this.getSearchButtonText();
		this.searchButton.setText(searchButtonText);
		this.searchButton.setOnClickListener(new DispatchingClickListener(this, 21));
		// Preferences are loaded after all views are bound, so the button shows the stored state
		// on first display.
		this.loadPreferences();
		this.refreshPreferenceButton();
	}

	/**
	 * Delivered on the main thread, so refreshView may update views directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RefreshEvent refreshEvent) {
		this.refreshView();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The home button closes the screen with its exit transition instead of navigating up.
		if (item.getItemId() == android.R.id.home) {
			this.supportFinishAfterTransition();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResume() {
		super.onResume();
		this.refreshView();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Registration here pairs with unregister in onStop; EventBus rejects a second
		// registration of the same subscriber, so the two calls must stay balanced.
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}
}
