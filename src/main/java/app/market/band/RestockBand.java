/*
 * Builds a "Worth tasting again" band from the user's highly rated vintages. It reads them
 * locally, records a rating per vintage id, asks the backend for price availability, stores the
 * answers in one database transaction and keeps the vintages whose price type is accepted. With
 * fewer than two such vintages the callback gets onError. Otherwise up to 50 are handed to a
 * VintageListAdapter wrapped in a ScannedResult, which createViewHolder later reads back as item 0
 * to report the wine count.
 */
package app.market.band;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;
import app.campaign.ElbeVikBinder;
import app.callback.LoadCallback;
import app.campaign2.ResultsParser;

import app.database.DatabaseHelper;
import app.ui.VintageListAdapter;
import reviews.ReviewRepository;
import app.market.context.BandContext;
import app.campaign2.BandSource;

import com.soltator.UserVintageQueries;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class RestockBand extends SimilarWinesLastScannedBand {
    public final int titleRes = R.string.restock_your_favorites;
    public final EventTracker.EventName bandType = EventTracker.EventName.MARKET_SHOW_BAND;

    public RestockBand(BandContext context, FragmentActivity activity) {
        super(context, activity);
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.WORTH_TASTING_AGAIN;
    }

    @Override
    public final synchronized void handleError(final LoadCallback handleCallback) throws IOException {
        final List<UserVintage> highlyRatedVintages = UserVintageQueries.getHighlyRatedVintages();
        final ArrayList<Vintage> vintages = new ArrayList<>();
        final LinkedHashMap<Long, Float> vintageIdToRating = new LinkedHashMap<>();
        vintageIdToRating.clear();
        if (!highlyRatedVintages.isEmpty()) {
            // Only the first 500 entries get a rating. A vintage without a local review is rated
            // 0, and a repeated vintage id keeps the last rating seen.
            for (int i = 0; i < highlyRatedVintages.size() && i < 500; i++) {
                UserVintage userVintage = highlyRatedVintages.get(i);
                vintageIdToRating.put(
                    highlyRatedVintages.get(i).getVintage_id(),
                    (userVintage.getLocal_review() != null) ? userVintage.getLocal_review().getRating() : 0
                );
            }

            // Unlike the rating loop, this list is not capped at 500, but it takes only entries
            // with a non-null id and a locally loaded vintage.
            final List<Long> vintageIds = new ArrayList<>();
            for (UserVintage uv: highlyRatedVintages) {
                if (uv.getVintage_id() != null && uv.getLocal_vintage() != null) {
                    vintageIds.add(uv.getVintage_id());
                }
            }
            final PriceAvailabilityResponse response = ResultsParser.fetchPriceAvailability(vintageIds);
            // A missing response or a missing vintages map ends the load before any database work
            // starts.
            if (response == null || response.vintages == null) {
                handleCallback.onError();
                return;
            }
            // Price data for all returned ids is written inside one transaction. The transaction
            // is marked successful only if the loop finishes, and finally always ends it, even
            // when a store throws.
            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                for (Long soltatorId : response.vintages.keySet()) {
                    Vintage vintage = DatabaseHelper.getVintageDao2().load(soltatorId);
                    // Ids returned by the backend that have no local Vintage row are skipped, and
                    // their price data is not stored either.
                    if (vintage != null) {
                        PriceAvailabilityBackend p = response.vintages.get(soltatorId);
                        ResultsParser.storePriceAvailability(soltatorId, p, response.market);
                        // Price data is stored for every local match, but the vintage is shown
                        // only when a price exists and its type is in
                        // ResultsParser.priceAvailabilityTypes.
                        if (p != null && p.price != null && ResultsParser.priceAvailabilityTypes.contains(p.price.type)) {
                            vintages.add(vintage);
                        }
                    }
                }
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }

            // A band needs at least two wines, so one priced vintage out of ten rated ones still
            // gives onError.
            if (vintages.size() < 2) {
                handleCallback.onError();
                return;
            }

            // Truncates in place to the first 50 in the response map's key order; for example, 73
            // priced vintages become 50.
            if (vintages.size() > 50) {
                vintages.subList(50, vintages.size()).clear();
            }
            ReviewRepository.prefetchReviews(vintages);
            VintageListAdapter adapter = new VintageListAdapter(activity, BandSource.MARKET_WORTH_TASTING_AGAIN, false, getBandTrackingType());
            adapter.setItems(vintages);
            adapter.title = getBandType();
            // The adapter receives the full highly rated list and the rating map, not just the
            // vintages it shows.
            adapter.setUserVintages(highlyRatedVintages);
            adapter.userRatings = vintageIdToRating;
            adapter.shouldAddWishlistReturnView = true;
            adapter.showWishlist = true;
            adapter.shouldAddPurpleWishlistButton = true;
            adapter.sourcePosition = getBandPosition();
            handleCallback.onLoaded(new ScannedResult(adapter));
            return;
        }
        // An empty highly rated list skips the network call and reports an error directly.
        handleCallback.onError();
    }

    @Override
    public final ElbeVikBinder.ElbeVikViewHolder createViewHolder(ViewGroup parent) {
        ElbeVikBinder.ElbeVikViewHolder viewHolder = (ElbeVikBinder.ElbeVikViewHolder) super.createViewHolder(parent);
        // Assumes a successful load has already put the ScannedResult at item 0.
        ScannedResult scanned = (ScannedResult) getItemAt(0);
        EventTracker.getInstance().trackEvent(
            bandType,
            "Band type", getBandType(),
            "Position of the band", getBandPosition(),
            "Layout", "Perfect Bottles",
            "Number of wines", scanned.adapter.getItemCount()
        );
        return viewHolder;
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.CASH;
    }

    @Override
    public final String getTitle() {
        return activity.getString(titleRes);
    }

    @Override
    public final int getImageResId() {
        return 0;
    }

    @Override
    public final String getBandType() {
        return "Worth tasting again";
    }
}
