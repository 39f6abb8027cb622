/*
 * Builds a market band of the current user's wishlisted wines that have an accepted price. load
 * reads wishlisted UserVintage rows from the local database and fetches price availability for
 * their vintage ids. It stores the results in one database transaction, keeps the vintages whose
 * price type is accepted, sorts and caps them, and hands them to the shared list adapter before
 * reporting success. Any step that leaves fewer than two wines reports an error instead.
 * onCreateViewHolder reuses the base row, adds scrolling and price prefetching, and logs a show
 * event with the band's position and wine count.
 */
package app.market.bands;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.EventTracker;
import app.callback.ResultCallback;
import app.database.DatabaseHelper;
import app.campaign2.BandSource;
import app.campaign2.ResultsParser;
import app.ui.StableIdAdapter;
import reviews.ReviewRepository;
import app.campaign.ElbeVikBinder;
import app.ui.VintageListAdapter;
import vintages.VintageComparator;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WishlistBand extends BaseBandBinder {
    /**
     * Number of wines handed to the adapter by the last successful load; it stays 0 until then and
     * is logged in the show event.
     */
    public int numberOfWines;
    /**
     * Rows from the last query, replaced on each load; getVintagesById builds its map from them.
     */
    public List<UserVintage> wishlistVintages = new ArrayList<>();
    /** Set when the loaded wishlist changed and the row must be bound again. */
    public boolean invalidated;
    public int titleRes = R.string.from_your_wish_list;
    /**
     * Event names and band source are read by load and onCreateViewHolder, so values set before
     * those calls change what is tracked.
     */
    public EventTracker.EventName showBand = EventTracker.EventName.MARKET_SHOW_BAND;
    public EventTracker.EventName actionBand = EventTracker.EventName.MARKET_ACTION_BAND;
    public BandSource bandSource = BandSource.MARKET_FROM_YOUR_WISHLIST;

    public WishlistBand(StableIdAdapter stableIdAdapter, FragmentActivity fragmentActivity, FragmentManager fragmentManager) {
        super(stableIdAdapter);
        this.activity = fragmentActivity;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Maps vintage id to wishlist row for the comparator; a later row with the same vintage id
     * replaces an earlier one, and a null id becomes a null key.
     */
    public final HashMap getVintagesById() {
        HashMap map = new HashMap<>();
        for (UserVintage userVintage : this.wishlistVintages) {
            map.put(userVintage.getVintage_id(), userVintage);
        }
        return map;
    }

    @Override
    public final synchronized void load(ResultCallback resultCallback) throws IOException {
        // Attaches the callback before any exit path, since every path ends in notifyError or
        // notifySuccess.
        attach(resultCallback);
        ArrayList availableVintages = new ArrayList<>();
        QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
        WhereCondition userCondition = UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
        WhereCondition[] conditions = {UserVintageDao.Properties.Wishlisted_at.isNotNull()};
        queryBuilder.where(userCondition, conditions);
        // Fewer than two wishlisted rows end the load with an error before any network request.
        if ((this.wishlistVintages = queryBuilder.list()).size() < 2) {
            notifyError();
            return;
        }
        ArrayList<Long> vintageIds = new ArrayList<>();
        List<UserVintage> list = this.wishlistVintages;
        if (list != null) {
            for (UserVintage userVintage : list) {
                // Rows without a vintage id are skipped, so the request can cover fewer ids than
                // there are rows.
                if (userVintage.getVintage_id() != null) {
                    vintageIds.add(userVintage.getVintage_id());
                }
            }
        }
        // A null response, or one with no vintages map, falls through to the final notifyError.
        PriceAvailabilityResponse priceAvailability = ResultsParser.fetchPriceAvailability(vintageIds);
        if (priceAvailability != null) {
            Map<Long, PriceAvailabilityBackend> vintages = priceAvailability.vintages;
            if (vintages != null) {
                // All price records are written in one transaction; endTransaction in finally
                // closes it even when the loop throws, and setTransactionSuccessful is reached
                // only when the loop finishes.
                DatabaseHelper.beginTransaction();
                try {
                    for (Long l : vintages.keySet()) {
                        long longValue = l;
                        Vintage vintage = DatabaseHelper.getVintageDao().load(longValue);
                        // Ids with no local Vintage row are ignored entirely, including their
                        // price record.
                        if (vintage != null) {
                            PriceAvailabilityBackend priceAvailabilityBackend = vintages.get(longValue);
                            // Price data is stored for every vintage found locally, even one whose
                            // price type is not accepted and that will not be shown.
                            ResultsParser.storePriceAvailability(longValue, priceAvailabilityBackend, priceAvailability.market);
                            if (priceAvailabilityBackend != null) {
                                PriceAvailabilityResponse.Price price = priceAvailabilityBackend.price;
                                // A vintage joins the band only when its price is present and its
                                // type is in the accepted set.
                                if (price != null && ResultsParser.priceAvailabilityTypes.contains(price.type)) {
                                    availableVintages.add(vintage);
                                }
                            }
                        }
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }
                // Again at least two priced wines are needed; for example five wishlisted rows
                // with only one priced vintage end in notifyError.
                if (availableVintages.size() >= 2) {
                    try {
                        HashMap map = getVintagesById();
                        Collections.sort(availableVintages, new VintageComparator(map, 2));
                    } catch (Exception e) {
                        // Sorting is best effort; keep the loaded order otherwise
                    }
                    // Caps the band at 50 after sorting, keeping the first 50 in sorted order; for
                    // example 73 priced wines become 50.
                    if (availableVintages.size() > 50) {
                        availableVintages.subList(50, availableVintages.size()).clear();
                    }
                    startAdapter(availableVintages, this.activity, this.fragmentManager, this.actionBand, this.bandSource);
                    VintageListAdapter adapter = this.adapter;
                    // The adapter title is a fixed English string, separate from getTitle, which
                    // reads titleRes.
                    adapter.title = "From your wishlist";
                    adapter.visible = true;
                    // Prefetches reviews for the same capped list that the adapter shows.
                    ReviewRepository.prefetch(availableVintages);
                    this.numberOfWines = availableVintages.size();
                    notifySuccess();
                    return;
                }
            }
        }
        notifyError();
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.CASETTA;
    }

    @Override
    public final int getSchemeResId() {
        return R.drawable.ic_wishlist_fill_24dp;
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(this.titleRes);
    }

    @Override
    public final Uri getProfileImageUri() {
        return null;
    }

    @Override
    public final int getImageResId() {
        return 0;
    }

    @Override
    public final ElbeVikBinder.ElbeVikViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        ElbeVikBinder.ElbeVikViewHolder onCreateViewHolder = super.onCreateViewHolder(viewGroup);
        addScrollListener(onCreateViewHolder.recyclerView);
        // Price prefetching starts only when a load has already created the adapter.
        if (this.adapter != null) {
            prefetchPrices(0, 3, null);
        }
        // Keys and values alternate; titleFor(adapter) is logged as the layout, and numberOfWines
        // is 0 until a load succeeds.
        Serializable[] serializableArr = {"Band type", "From your wishlist", "Position of the band", getStartPosition(), "Layout",
                titleFor(this.adapter), "Number of wines", this.numberOfWines};
        EventTracker.getInstance().trackEvent(this.showBand, serializableArr);
        return onCreateViewHolder;
    }
}
