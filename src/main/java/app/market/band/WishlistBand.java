/*
 * Builds a "From your wishlist" band from the current user's wishlisted vintages. It queries them
 * locally, fetches price availability for their ids and stores the answers in one transaction.
 * Each priced entry is then resolved to the vintage named in the price data, which is fetched from
 * the REST service and stored when it is missing locally. At least two results are needed; they
 * are sorted by a BandComparator given this band, cut to 50 and wrapped in a ScannedResult whose
 * adapter count feeds the show event.
 */
package app.market.band;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;
import app.campaign.ElbeVikBinder;
import app.callback.LoadCallback;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;

import app.database.DatabaseHelper;
import retrofit2.Response;
import app.ui.VintageListAdapter;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import reviews.ReviewRepository;
import app.market.context.BandContext;
import app.net.interceptors.SessionManager;
import sorting.BandComparator;
import app.campaign2.BandSource;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class WishlistBand extends SimilarWinesLastScannedBand {
    public final int titleRes = R.string.from_your_wish_list;
    public final EventTracker.EventName bandType = EventTracker.EventName.MARKET_SHOW_BAND;
    /**
     * Maps vintage ids to wishlist dates. Nothing here clears it, so entries from earlier loads
     * stay in the map.
     */
    public final HashMap<Long, Date> wishlistedAt = new HashMap<>();

    public WishlistBand(BandContext context, FragmentActivity activity) {
        super(context, activity);
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.WINES_FROM_YOUR_WISH_LIST;
    }

    @Override
    public final synchronized void handleError(final LoadCallback handleCallback) throws IOException {
        final List<Vintage> vintages2 = new ArrayList<>();
        QueryBuilder<UserVintage> query = DatabaseHelper.getUserVintageDao2().queryBuilder();
        // Only rows of the current user with a non-null Wishlisted_at count as wishlisted.
        WhereCondition userCondition = UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
        WhereCondition[] moreConditions = {UserVintageDao.Properties.Wishlisted_at.isNotNull()};
        query.where(userCondition, moreConditions);
        List<UserVintage> wishlistedVintages = query.list();
        for (UserVintage uv: wishlistedVintages) {
            wishlistedAt.put(uv.getVintage_id(), uv.getWishlisted_at());
        }
        // Checked before the network call, because fewer than two wishlisted rows can never
        // produce a band of two wines.
        if (wishlistedVintages.size() < 2) {
            handleCallback.onError();
            return;
        }

        // Ids come from every wishlisted row with a non-null id, with no check for a local
        // vintage.
        final List<Long> vintageIds = new ArrayList<>();
        for (UserVintage uv: wishlistedVintages) {
            if (uv.getVintage_id() != null) {
                vintageIds.add(uv.getVintage_id());
            }
        }
        final PriceAvailabilityResponse response = ResultsParser.fetchPriceAvailability(vintageIds);
        if (response == null || response.vintages == null) {
            handleCallback.onError();
            return;
        }
        // All price data is stored in one transaction, which finally ends even when a store or the
        // network call throws.
        DatabaseHelper.beginNonExclusiveTransaction();
        try {
            for (Long soltatorId : response.vintages.keySet()) {
                Vintage vintage = DatabaseHelper.getVintageDao2().load(soltatorId);
                if (vintage != null) {
                    PriceAvailabilityBackend p = response.vintages.get(soltatorId);
                    ResultsParser.storePriceAvailability(soltatorId, p, response.market);
                    if (p != null && p.price != null && ResultsParser.priceAvailabilityTypes.contains(p.price.type)) {
                        // The vintage shown is the one named in the price data, p.vintage.id,
                        // which may differ from the wishlisted id.
                        Vintage v = DatabaseHelper.getVintageDao2().load(p.vintage.id);
                        if (v == null) {
                            // Vintage not stored locally yet: fetch it and store it
                            Response vintageResponse = SessionManager.getInstance().getRestService().getVintage(vintage.getWine_id(), p.vintage.year).execute();
                            // An unsuccessful response leaves v null, so the entry is dropped. An
                            // IOException from execute propagates out after the transaction ends.
                            if (vintageResponse.isSuccessful()) {
                                VintageBackend vintageBackend = (VintageBackend) vintageResponse.body();
                                VintageImageUtils.storeVintage(vintageBackend, false);
                                v = DatabaseHelper.getVintageDao2().load(vintageBackend.getId());
                            }
                        }
                        if (v != null) {
                            vintages2.add(v);
                            // Copies the wishlist date from the wishlisted id to the resolved id,
                            // so the date can also be found under the id of the vintage that is
                            // shown.
                            wishlistedAt.put(v.getId(), wishlistedAt.get(soltatorId));
                        }
                    }
                }
            }
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
        // The two-wine minimum applies again after price filtering; for example, five wishlisted
        // vintages with only one priced give onError.
        if (vintages2.size() < 2) {
            handleCallback.onError();
            return;
        }

        // Sorting happens before truncation, so the 50 kept are the first 50 in comparator order.
        Collections.sort(vintages2, new BandComparator(this, 3));
        if (vintages2.size() > 50) {
            vintages2.subList(50, vintages2.size()).clear();
        }
        ReviewRepository.prefetchReviews(vintages2);
        VintageListAdapter adapter = new VintageListAdapter(activity, BandSource.MARKET_FROM_YOUR_WISHLIST, false, getBandTrackingType());
        adapter.title = getBandType();
        adapter.setItems(vintages2);
        adapter.shouldAddWishlistReturnView = true;
        adapter.sourcePosition = getBandPosition();
        handleCallback.onLoaded(new ScannedResult(adapter));
    }

    @Override
    public final ElbeVikBinder.ElbeVikViewHolder createViewHolder(ViewGroup parent) {
        ElbeVikBinder.ElbeVikViewHolder holder = (ElbeVikBinder.ElbeVikViewHolder) super.createViewHolder(parent);
        // Assumes a successful load has already put the ScannedResult at item 0.
        ScannedResult scanned = (ScannedResult) getItemAt(0);
        EventTracker.getInstance().trackEvent(
            bandType,
            "Band type", getBandType(),
            "Position of the band", getBandPosition(),
            "Layout", "Perfect Bottles",
            "Number of wines", scanned.adapter.getItemCount()
        );
        return holder;
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.CASETTA;
    }

    @Override
    public final String getTitle() {
        return activity.getString(titleRes);
    }

    @Override
    public final int getSchemeResId() {
        return R.drawable.ic_wishlist_fill_24dp;
    }

    @Override
    public final String getBandType() {
        return "From your wishlist";
    }

    @Override
    public final int getImageResId() {
        return 0;
    }

    @Override
    public final Uri getProfileImageUri() {
        return null;
    }
}
