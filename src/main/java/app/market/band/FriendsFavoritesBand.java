/*
 * Builds a market band of vintages that the current user's mutual, non-featured friends rated 4 or
 * higher. handleError makes blocking REST calls in a fixed order. It fetches up to 200 followed
 * users, then rating activities for the first five qualifying friends, then price availability. It
 * then reloads each kept vintage through the vintage DAO and picks one friend review per vintage.
 * The result reaches the callback as FriendsFavoritesData, and onBindViewHolder later pushes its
 * vintages and review map into the row's VintageListAdapter.
 */
package app.market.band;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.EventTracker;
import app.callback.LoadCallback;
import app.campaign.ElbeVikBinder;
import app.campaign2.BandSource;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import androidx.collection.LongSparseArray;
import app.database.DatabaseHelper;
import app.market.context.BandContext;
import app.listeners2.BandView;
import app.market.bands.MarketBandBase;
import retrofit2.Response;
import app.net.interceptors.SessionManager;
import app.ui.VintageListAdapter;

public final class FriendsFavoritesBand extends MarketBandBase<FriendsFavoritesBand.FriendsFavoritesData>
{
	public final FragmentActivity activity;

	public FriendsFavoritesBand( BandContext bandContext, FragmentActivity activity )
	{
		super(bandContext);
		this.activity = activity;
	}

	@Override
	public BandSource getBandTrackingType()
	{
		return BandSource.FRIENDS_FAVORITES;
	}

	@Override
	public synchronized void handleError( LoadCallback callback ) throws IOException
	{
		// Several friends can review the same vintage, so vintageIds may hold repeats. Both maps
		// are keyed by vintage id, so the repeats collapse there, while reviewMap gathers every
		// qualifying review for that vintage.
		ArrayList<Long> vintageIds = new ArrayList<>();
		LongSparseArray<VintageBackend> vintagesMap = new LongSparseArray<>();
		LongSparseArray<List<Review>> reviewMap = new LongSparseArray<>();

		Response<List<ActivityItem>> bestOfFollowingResponse;
		// execute() is synchronous Retrofit, so this method blocks its thread for every call it
		// makes.
		Response<List<UserBackend>> followingResponse = SessionManager
				.getInstance().getRestService()
				.getFollowing(CoreApplication.getUserId(), 0, 200, true).execute();

		if (followingResponse != null && followingResponse.isSuccessful()) {
			List<UserBackend> results = followingResponse.body();
			if (results != null && !results.isEmpty()) {
				// The counter starts at 1 and rises only for qualifying friends, so the check
				// below breaks after the fifth one: friends A to E qualify, the count goes 2 to 6,
				// and the loop stops after E.
				int followingCount = 1; // Limit the number of people we search through
				for (UserBackend u : results) {
					boolean isNotFeatured = !u.getIs_featured();
					UserRelationship userRelationship = u.relationship;
					// Only non-featured users whose relationship runs both ways, followed by me
					// and following me, are queried.
					if (isNotFeatured && userRelationship != null && userRelationship.getIs_followed_by_me() && u.relationship.getIs_following_me()) {
						bestOfFollowingResponse = SessionManager
								.getInstance().getRestService()
								.getRatingActivities(Long.toString(u.getId()), 0, 50, null).execute();
						/* Check if the call succeeded */
						if (bestOfFollowingResponse != null && bestOfFollowingResponse.isSuccessful()) {
							List<ActivityItem> responseActivities = bestOfFollowingResponse.body();
							if (responseActivities != null && !responseActivities.isEmpty()) {
								for (ActivityItem activity : responseActivities) {
									if (activity != null && ActivityVerb.reviewed.equals(activity.verb) && ActivityObjectType.user_vintage.equals(activity.object_type) && activity.getObject() instanceof UserVintageBackend) {
										UserVintageBackend userVintage = (UserVintageBackend) activity.getObject();
										// The threshold is inclusive, so a 4.0 rating counts; a
										// 3.9 rating does not.
										if (userVintage.vintage != null && userVintage.review != null && userVintage.review.getRating() >= 4.0f) {
											vintageIds.add(userVintage.vintage.getId());
											vintagesMap.put(userVintage.vintage.getId(), userVintage.vintage);
											if (reviewMap.get(userVintage.vintage.getId(), null) == null) {
												reviewMap.put(userVintage.vintage.getId(), new ArrayList<>());
											}
											// Each kept review carries the friend and the activity
											// it came from.
											userVintage.review.user = u;
											userVintage.review.activity = activity;
											reviewMap.get(userVintage.vintage.getId(), null).add(userVintage.review);
										}
									}
								}
							}
						}
						followingCount++;
					}
					if (followingCount > 5) {
						break;
					}
				}

				// Check price/availability for these and remove those who don't have a price assigned
				PriceAvailabilityResponse priceAvailability = ResultsParser.fetchPriceAvailability(vintageIds);
				// priceCount starts at 1 and only grows on a priced id, so at most nine reported
				// ids pass (counts 1 to 9); every later id is removed even when priced. Ids absent
				// from the response map are never visited and stay in both maps.
				if (priceAvailability != null && priceAvailability.vintages != null && !priceAvailability.vintages.isEmpty()) {
					int priceCount = 1;
					for (Long id : priceAvailability.vintages.keySet()) {
						PriceAvailabilityBackend priceAvailabilityItem = priceAvailability.vintages.get(id);
						boolean hasValidPrice = priceCount < 10 && priceAvailabilityItem != null && ResultsParser.getBackendPriceAmount(priceAvailabilityItem) > 0;
						if (hasValidPrice) {
							priceCount++;
						} else {
							vintagesMap.remove(id);
							reviewMap.remove(id);
						}
					}
				}
			}
		}

		ArrayList<Vintage> vintages = new ArrayList<>();

		// LongSparseArray keeps its keys sorted, so vintages come out in ascending id order. Both
		// maps are always added to and removed from together, so every vintage here has at least
		// one review.
		int listSize = vintagesMap.size();
		if (listSize > 0) {
			for (int i = 0; i < listSize; i++) {
				VintageBackend is = vintagesMap.get(vintagesMap.keyAt(i), null);
				VintageImageUtils.prepareVintage(is, false);
				Vintage vintage = DatabaseHelper.getVintageDao2().load(is.getId());
				vintages.add(vintage);
			}
		}

		// Only show the band when more than three vintages are left
		if (vintages.size() > 3) {
			// One review is chosen per vintage. A review with a note wins over a higher-rated
			// review without one.
			LongSparseArray<ReviewBackend> matches = new LongSparseArray<>();
			for (int i = 0; i < reviewMap.size(); i++) {
				long objectId = reviewMap.keyAt(i);
				List<Review> reviews = reviewMap.get(objectId, null);
				if (reviews != null && !reviews.isEmpty()) {
					List<ReviewBackend> reviewsWithNote = new ArrayList<>();
					List<ReviewBackend> reviewsWithRating = new ArrayList<>();
					for (Review review : reviews) {
						// reviewsWithNote holds every noted review tied at the best rating seen so
						// far, and a higher rating clears it. Example: 4.5 with note, 5.0 without,
						// 4.5 with note gives withNote [4.5, 4.5] and withRating [5.0], so one 4.5
						// review is picked.
						if (!TextUtils.isEmpty(review.getNote()) && (reviewsWithNote.isEmpty() || review.getRating() >= reviewsWithNote.get(0).getRating())) {
							if (!reviewsWithNote.isEmpty() && review.getRating() > reviewsWithNote.get(0).getRating()) {
								reviewsWithNote.clear();
							}
							reviewsWithNote.add((ReviewBackend) review);
						}
						if (reviewsWithRating.isEmpty() || review.getRating() >= reviewsWithRating.get(0).getRating()) {
							if (!reviewsWithRating.isEmpty() && review.getRating() > reviewsWithRating.get(0).getRating()) {
								reviewsWithRating.clear();
							}
							reviewsWithRating.add((ReviewBackend) review);
						}
					}
					if (!reviewsWithNote.isEmpty()) {
						// Shuffling before taking the first entry picks a random review among the
						// tied ones.
						Collections.shuffle(reviewsWithNote);
						matches.put(objectId, reviewsWithNote.get(0));
					} else {
						Collections.shuffle(reviewsWithRating);
						matches.put(objectId, reviewsWithRating.get(0));
					}
				}
			}

			// The adapter is rebuilt on each successful load, with the band type as title and
			// safeGetCount() as selectedPosition.
			this.filter = new VintageListAdapter( activity, EventTracker.EventName.MARKET_ACTION_BAND, BandSource.MARKET_FRIENDS_FAVOURITES, activity.getSupportFragmentManager(), getBandTrackingType() );
			this.filter.title = getBandType();
			this.filter.selectedPosition = safeGetCount();

			callback.onLoaded(new FriendsFavoritesData(vintages, matches));
		} else {
			// Reached when three or fewer vintages remain, including when the following call fails
			// or returns nobody.
			callback.onError();
		}
	}

	@Override
	public BubblesTextureView.Scheme getScheme()
	{
		return BubblesTextureView.Scheme.RUBY;
	}

	@Override
	public String getTitle()
	{
		return activity.getString(R.string.your_friends_favorites);
	}

	@Override
	public void onBindViewHolder( ElbeVikBinder.ElbeVikViewHolder holder, int position )
	{
		// The cast relies on the item at this position being the FriendsFavoritesData passed to
		// onLoaded.
		FriendsFavoritesData data = (FriendsFavoritesData) getItemAt( position );
		BandView adapter = ( VintageListAdapter ) holder.recyclerView.getAdapter();
		if( adapter != null )
		{
			// The previous items are cleared before the new vintages are handed over, so a rebound
			// holder does not keep the earlier list.
			if( adapter.items != null )
				adapter.items.clear();

			adapter.setItems( data.vintages );
			adapter.reviews = data.reviewsByVintage;
			adapter.headerEnabled = true;
		}

		trackBandShown( safeGetCount(), "Layout", "Perfect Bottles" );
	}

	@Override
	public String getBandType()
	{
		return "Friends Favourites";
	}

	public static final class FriendsFavoritesData
	{
		/**
		 * Sorted by vintage id, as built in handleError.
		 */
		public final List<Vintage> vintages;
		/**
		 * Holds exactly one chosen friend review per vintage id.
		 */
		public final LongSparseArray<ReviewBackend> reviewsByVintage;

		public FriendsFavoritesData( ArrayList<Vintage> vintages, LongSparseArray<ReviewBackend> reviewsByVintage )
		{
			this.vintages = vintages;
			this.reviewsByVintage = reviewsByVintage;
		}
	}
}
