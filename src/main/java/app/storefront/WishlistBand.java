/*
 * Builds a store band from the user's wishlisted vintages that have an accepted price. load reads
 * the wishlisted rows from the local database and fetches their price availability. It stores that
 * availability in one transaction, keeping only vintages with an accepted price type, then sorts
 * them against the wishlist rows and keeps at most fifty. It then asks the explore endpoint for
 * those vintage ids at this source, turns the matches into vintages for the adapter and tracks a
 * show event. Each stage reports an error and stops when too few items remain, a response is
 * missing or a call fails.
 */
package app.storefront;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.market.bands.AbstractBinder;
import app.market.bands.BaseBandBinder;
import app.callback.ResultCallback;
import app.campaign.ElbeVikBinder;
import app.campaign2.BandSource;
import app.campaign2.CurrencyUtils;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.listeners2.BandView;
import app.listeners2.SortComparator;
import app.market2.ViewTypeIdAdapter;
import app.net.interceptors.SessionManager;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.views.BubblesTextureView;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import queries.QueryHelper;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class WishlistBand extends BaseBandBinder {
    public EventTracker.EventName bandType;
    public BandSource layoutType;
    /**
     * Sent as the single-item source filter and copied onto the adapter.
     */
    public final long sourceId;

    public WishlistBand(ViewTypeIdAdapter viewTypeIdAdapter, FragmentActivity fragmentActivity, FragmentManager fragmentManager, long sourceId, BandSource bandSource) {
        super(viewTypeIdAdapter);
        this.activity = fragmentActivity;
        this.fragmentManager = fragmentManager;
        this.sourceId = sourceId;
        this.bandType = EventTracker.EventName.CART_UPSELL_BAND;
        this.layoutType = bandSource;
    }

    @Override
    public final ElbeVikBinder.ElbeVikViewHolder createViewHolder(ViewGroup viewGroup) {
        ElbeVikBinder.ElbeVikViewHolder elbeVikViewHolder = (ElbeVikBinder.ElbeVikViewHolder) super.createViewHolder(viewGroup);
        addScrollListener(elbeVikViewHolder.recyclerView);
        if (this.adapter != null) {
            prefetchPrices(0, 3, null);
        }
        return elbeVikViewHolder;
    }

    @Override
    public final void load(ResultCallback resultCallback) {
        attach(resultCallback);
        // Holds the Vintage rows that pass the price check; they are later sorted, trimmed and
        // turned into ids.
        ArrayList arrayList = new ArrayList();
        QueryBuilder<UserVintage> builderQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
        WhereCondition.PropertyCondition userCondition = QueryHelper.equalsCurrentUser(UserVintageDao.Properties.User_id);
        WhereCondition[] whereConditionArr = {UserVintageDao.Properties.Wishlisted_at.isNotNull()};
        // Only the current user's rows with a non-null wishlist time are read.
        builderQueryBuilder.where(userCondition, whereConditionArr);
        List<UserVintage> wishlisted = builderQueryBuilder.list();
        // A band needs at least two wishlisted vintages.
        if (wishlisted.size() < 2) {
            notifyError();
            return;
        }
        ArrayList<Long> arrayList2 = new ArrayList<>();
        for (UserVintage userVintage : wishlisted) {
            Long vintage_id = userVintage.getVintage_id();
            // Rows with a null vintage id are skipped, so fewer ids than rows may be sent.
            if (vintage_id != null) {
                arrayList2.add(vintage_id);
            }
        }
        // A null response or a null vintages map ends the load.
        PriceAvailabilityResponse priceAvailabilityResponseFetchPriceAvailability = ResultsParser.fetchPriceAvailability(arrayList2);
        if (priceAvailabilityResponseFetchPriceAvailability == null || priceAvailabilityResponseFetchPriceAvailability.vintages == null) {
            notifyError();
            return;
        }
        // All stores run in one transaction. setTransactionSuccessful is reached only if the loop
        // completes, and endTransaction always runs in finally, so an exception inside rolls back
        // every store.
        DatabaseHelper.beginTransaction();
        try {
            for (Long l2 : priceAvailabilityResponseFetchPriceAvailability.vintages.keySet()) {
                long vintageId = l2.longValue();
                // Vintages missing from the local database are neither stored nor shown.
                Vintage vintageLoad = DatabaseHelper.getVintageDao().load(vintageId);
                if (vintageLoad != null) {
                    PriceAvailabilityBackend priceAvailabilityBackend = priceAvailabilityResponseFetchPriceAvailability.vintages.get(Long.valueOf(vintageId));
                    // Availability is stored for every known vintage, even one whose price type is
                    // rejected just below.
                    ResultsParser.storePriceAvailability(vintageId, priceAvailabilityBackend, priceAvailabilityResponseFetchPriceAvailability.market);
                    // A vintage is kept only when it has a non-null price whose type is in
                    // ResultsParser.priceAvailabilityTypes.
                    if (priceAvailabilityBackend != null && priceAvailabilityBackend.price != null && ResultsParser.priceAvailabilityTypes.contains(priceAvailabilityBackend.price.type)) {
                        arrayList.add(vintageLoad);
                    }
                }
            }
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
        // Checked again after filtering. For example, five wishlisted vintages of which only one
        // has an accepted price end here.
        if (arrayList.size() < 2) {
            notifyError();
            return;
        }
        HashMap map = new HashMap();
        for (UserVintage userVintage : wishlisted) {
            // Maps each vintage id to its wishlist row for the comparator. A row with a null id
            // adds a null key, and a repeated id keeps its last row.
            map.put(userVintage.getVintage_id(), userVintage);
        }
        // Sorting happens before the trim, so the fifty kept are the first in this comparator's
        // order.
        Collections.sort(arrayList, new SortComparator(map, 2));
        // Keep at most 50 vintages.
        if (arrayList.size() > 50) {
            // Clearing the subList view removes items from index 50 onward in the backing list;
            // for example, 73 vintages leave 50.
            arrayList.subList(50, arrayList.size()).clear();
        }
        ArrayList<Long> arrayList3 = new ArrayList<>();
        for (Vintage vintage : (ArrayList<Vintage>) arrayList) {
            arrayList3.add(Long.valueOf(vintage.getId()));
        }
        try {
            SessionManager.getInstance();
            // The kept ids and the source id are sent as filters. The call blocks, and an
            // IOException is caught below.
            Response<ExploreResult> response = SessionManager.getRestInterface().exploreUWPP(null, null, null, null, null, null, Collections.singletonList(Long.valueOf(this.sourceId)), null, null, null, null, null, CurrencyUtils.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, arrayList3, false, null, null, null, true, true, null).execute();
            if (response.isSuccessful()) {
                ExploreResult exploreResult = response.body();
                // A result without a market or market currency counts as failure.
                if (exploreResult != null && exploreResult.market != null && exploreResult.market.currency != null) {
                    List<MatchBackend> list = exploreResult.matches;
                    // More than one match is required, in line with the two-item threshold used
                    // earlier.
                    if (list != null && list.size() > 1) {
                        ResultsParser.ExploreData exploreDataBuildVintageMatches = ResultsParser.buildVintageMatches(exploreResult, true);
                        ArrayList vintages = VintageImageUtils.collectVintages(exploreDataBuildVintageMatches.vintages);
                        // The built list can still be empty, which is treated as failure.
                        if (vintages.isEmpty()) {
                            notifyError();
                            return;
                        }
                        startAdapter(vintages, this.activity, this.fragmentManager, this.bandType, this.layoutType);
                        BandView bandView = this.adapter;
                        bandView.title = "From your wishlist";
                        bandView.enabled = true;
                        bandView.refresh();
                        this.adapter.sourceId = this.sourceId;
                        this.adapter.exploreData = exploreDataBuildVintageMatches;
                        EventTracker.getInstance().trackEvent(EventTracker.EventName.MERCHANT_STOREFRONT_SHOW_BAND, "Band type", "From your wishlist", "Layout", AbstractBinder.titleFor(this.adapter));
                        notifySuccess();
                        return;
                    }
                }
            }
            // Reached on a failed HTTP status, a missing body, market or currency, or one or no
            // matches.
            notifyError();
        } catch (IOException unused) {
            // Network failure is reported as an error rather than thrown, since this load declares
            // no IOException.
            notifyError();
        }
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.CASETTA;
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(R.string.from_your_wish_list);
    }

    @Override
    public final int getSchemeResId() {
        return R.drawable.ic_wishlist_fill_24dp;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ElbeVikBinder.ElbeVikViewHolder elbeVikViewHolder = (ElbeVikBinder.ElbeVikViewHolder) viewHolder;
    }

    @Override
    public final void bindContent() {
    }
}
