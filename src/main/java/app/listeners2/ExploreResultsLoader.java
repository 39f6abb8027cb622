/*
 * Loads one page of explore search results and hands them to the UI thread. run reads filters from
 * the activity's intent extras and reconciles prices and currency with the stored user price
 * range. It then builds a SearchFilters on the activity and calls one of two search helpers,
 * depending on bestPicksSorting. Returned vintages are saved in a database transaction and
 * reloaded as Vintage rows, with top flavor keywords collected when needed. Finally it tracks a
 * results event and posts ShowExploreResults. Sticky FacetsEvents bracket the load: false at the
 * start, true with the facets at the end.
 */
package app.listeners2;

import androidx.collection.LongSparseArray;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.campaign2.CurrencyUtils;
import app.campaign2.ExploreHelper;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.events.FacetsEvent;
import app.events.ResultCountEvent;
import filters.FilterBuilder;
import app.market2.ExploreResultsAdapter;
import app.search.ui.SearchFilters;
import app.analytics.EventTracker;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.models.ExplorePriceCountTracking;
import com.soltator.models.PairF;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

public final class ExploreResultsLoader implements Runnable {
    /**
     * The activity provides the inputs (intent extras, flags, api, adapter, tracker) and receives
     * the outputs (exploreRequest, resultCount, facets).
     */
    public final ExploreResultsActivity activity;
    /**
     * Zero-based page number; the request offset is page times 50, so page 2 starts at result 100.
     */
    public final long page;

    @Override
    public final void run() {
        ExploreResultsActivity activity = this.activity;
        long page = this.page;
        activity.getClass();
        // This start marker carries null facets. The matching true event is posted after parsing
        // or in the exception handler.
        EventBus.getDefault().postSticky(new FacetsEvent(null, false));
        // getExtras() must be non-null, since every filter below is read from it.
        Bundle bundle = activity.getIntent().getExtras();

        // Only the presence of "main_filter" matters; it is reported as "Main filter" in the
        // tracking event.
        boolean mainFilterPresent = bundle.containsKey("main_filter");
        // Each list filter stays null when its key is absent, and the null is passed unchanged to
        // the search helper.
        List styleIds = bundle.containsKey("styles") ? (List) bundle.getSerializable("styles") : null;
        List<WineType> types = bundle.containsKey("types") ? (List<WineType>) bundle.getSerializable("types") : null;
        ArrayList<Integer> typeIds = null;
        // Converts the WineType list to their number() values, keeping the order.
        if (types != null) {
            typeIds = new ArrayList<>(types.size());
            for (WineType type : types) {
                typeIds.add(type.number());
            }
        }
        List countryCodes = bundle.containsKey("countries") ? (List) bundle.getSerializable("countries") : null;
        List grapeIds = bundle.containsKey("grapes") ? (List) bundle.getSerializable("grapes") : null;
        List foodIds = bundle.containsKey("foods") ? (List) bundle.getSerializable("foods") : null;
        List regionCodes = bundle.containsKey("regions") ? (List) bundle.getSerializable("regions") : null;
        List bottleSizes = bundle.containsKey("bottle_size_ids") ? (List) bundle.getSerializable("bottle_size_ids") : null;
        // The getFloat default never applies because containsKey was checked first; an absent key
        // gives null rather than 0.
        Float minRating = bundle.containsKey("min_rating") ? bundle.getFloat("min_rating", 0.0f) : null;
        List wineYears = bundle.containsKey("wine_years") ? (List) bundle.getSerializable("wine_years") : null;
        Boolean wsa = bundle.containsKey("wsa") ? (Boolean) bundle.getSerializable("wsa") : null;
        Integer wsaYear = bundle.containsKey("wsa_year") ? (Integer) bundle.getSerializable("wsa_year") : null;
        Boolean natural = bundle.containsKey("natural") ? (Boolean) bundle.getSerializable("natural") : null;

        Float minPrice = bundle.containsKey("price_min") ? bundle.getFloat("price_min", 0.0f) : null;
        // Likewise, an absent "price_max" gives null, not Float.MAX_VALUE.
        Float maxPrice = bundle.containsKey("price_max") ? bundle.getFloat("price_max", Float.MAX_VALUE) : null;
        Currency currency = bundle.containsKey("currency") ? (Currency) bundle.getSerializable("currency") : null;

        // vcOnly is false unless the extra is present and true.
        boolean vcOnly = bundle.containsKey("vc_only") ? bundle.getBoolean("vc_only", false) : false;
        // The recent-history currency replaces the requested one only when both have non-empty,
        // different codes. For example, a requested EUR with a history of USD switches to USD; a
        // missing requested currency is left for the fallback below.
        if (bundle.containsKey("recent_history_currency")) {
            Currency recentHistoryCurrency = (Currency) bundle.getSerializable("recent_history_currency");
            if (currency != null && !TextUtils.isEmpty(currency.getCurrencyCode()) && !TextUtils.isEmpty(recentHistoryCurrency.getCurrencyCode())) {
                boolean different = !recentHistoryCurrency.getCurrencyCode().equals(currency.getCurrencyCode());
                if (different) {
                    currency = recentHistoryCurrency;
                }
            }
        }
        PriceRange priceRange = FilterBuilder.loadUserPriceRange(false);
        // A default currency is resolved only when no extra supplied one.
        if (currency == null) {
            currency = CurrencyUtils.resolveCurrency();
        }
        // Requested prices are saved when both bounds are given, or in offer-only mode when either
        // is given; otherwise the stored range fills both bounds. For example, with offerOnly and
        // only price_min 20.4, the stored minimum becomes 20 and the stored maximum is kept.
        if (minPrice != null && maxPrice != null || (activity.offerOnly && (minPrice != null || maxPrice != null))) {
            // Store the requested prices as the user's price range
            if (priceRange != null && priceRange.price_range != null) {
                priceRange.currency = currency;
                priceRange.price_range.minimum = minPrice != null ? Math.round(minPrice) : priceRange.price_range.minimum;
                priceRange.price_range.maximum = maxPrice != null ? Math.round(maxPrice) : priceRange.price_range.maximum;
                // The range is written as JSON with apply(), which commits to memory at once and
                // to disk asynchronously.
                CoreApplication.instance.getWineListPreferences().edit().putString("PREF_KEY_USER_PRICE_RANGE", new Gson().toJson(priceRange, PriceRange.class)).apply();
            }
        } else if (priceRange != null && priceRange.price_range != null) {
            // Fall back to the stored price range
            minPrice = (float) priceRange.price_range.minimum;
            maxPrice = (float) priceRange.price_range.maximum;
            // The fallback bounds are written back into the intent and the adapter, so the next
            // run of this loader finds both extras and takes the first branch.
            activity.getIntent().putExtra("price_min", minPrice);
            activity.getIntent().putExtra("price_max", maxPrice);
            ExploreResultsAdapter adapter = activity.adapter;
            adapter.minPrice = minPrice;
            adapter.maxPrice = maxPrice;
            activity.resumeTasks.post(new f0.n_2(activity, 10));
        }
        // Availability precedence: offerOnly overrides everything, and merchant_type "vc" gives
        // the same result as vcOnly. With none of them set, it stays null.
        PriceAvailabilityType priceAvailabilityType = null;
        if (Boolean.TRUE.equals(vcOnly)) {
            priceAvailabilityType = PriceAvailabilityType.vc;
        }
        if (bundle.containsKey("merchant_type") && PriceAvailabilityType.vc.toString().equals(bundle.getString("merchant_type", null))) {
            priceAvailabilityType = PriceAvailabilityType.vc;
        }
        if (activity.offerOnly) {
            priceAvailabilityType = PriceAvailabilityType.xdo;
        }
        ExplorePriceCountTracking explorePriceCountTracking;
        List<Vintage> syncedVintages;
        List<VintageBackend> vintages;
        LongSparseArray<PriceAvailabilityResponse.Price> prices;
        MarketBackend market;
        try {
            PairF acidity;
            PairF fizziness;
            PairF sweetness;
            PairF tannin;
            PairF intensity;
            // Taste ranges come only from a serialized WineExplorerSearch; without one, all five
            // stay null.
            if (bundle.containsKey("we_search")) {
                WineExplorerSearch wineExplorerSearch = (WineExplorerSearch) bundle.getSerializable("we_search");
                acidity = wineExplorerSearch.getAcidity();
                fizziness = wineExplorerSearch.getFizziness();
                intensity = wineExplorerSearch.getIntensity();
                sweetness = wineExplorerSearch.getSweetness();
                tannin = wineExplorerSearch.getTannin();
            } else {
                intensity = null;
                tannin = null;
                sweetness = null;
                acidity = null;
                fizziness = null;
            }
            // The new SearchFilters is stored on the activity before it is filled, so the
            // best-picks call can read it back through activity.exploreRequest.
            SearchFilters exploreRequest = activity.exploreRequest = new SearchFilters();
            Long merchantId = activity.merchantId;
            // Merchant and store ids become single-element lists, or null when unset.
            exploreRequest.merchantIds = merchantId != null ? Collections.singletonList(merchantId) : null;
            Long storeId = activity.storeId;
            exploreRequest.storeIds = storeId != null ? Collections.singletonList(storeId) : null;
            exploreRequest.minRating = minRating;
            exploreRequest.minPrice = minPrice;
            exploreRequest.maxPrice = maxPrice;
            exploreRequest.currency = currency;
            activity.preferences.getString("pref_key_state", null);
            exploreRequest.acidity = acidity;
            exploreRequest.fizziness = fizziness;
            exploreRequest.intensity = intensity;
            exploreRequest.sweetness = sweetness;
            exploreRequest.tannin = tannin;
            exploreRequest.regionId = activity.offerOnly ? 0 : CoreApplication.getExploreMinRatingCount().intValue();
            exploreRequest.priceAvailabilityType = priceAvailabilityType;
            exploreRequest.filterOptions = activity.filterOptions;
            exploreRequest.vcOnly = vcOnly;
            Response response;
            // Only the best-picks path creates ExplorePriceCountTracking. That object later
            // decides which parser runs and whether price-count arguments are added to tracking.
            if (activity.bestPicksSorting) {
                explorePriceCountTracking = new ExplorePriceCountTracking();
                // The page size is fixed at 50, and page is cast to int before it is multiplied.
                response = ExploreHelper.searchExploreV910(activity.api, (int) page * 50, 50, activity.exploreRequest, styleIds, regionCodes, typeIds, countryCodes, grapeIds, foodIds, wineYears, wsa, wsaYear, natural, bottleSizes, activity.adapter.sortData);
            } else {
                response = ExploreHelper.searchExplore(activity.api, (int) page * 50, 50, exploreRequest, styleIds, regionCodes, typeIds, countryCodes, grapeIds, foodIds, wineYears, wsa, wsaYear, natural, bottleSizes, activity.adapter.sortData);
                explorePriceCountTracking = null;
            }
            // When the activity is finishing or response.isSuccessful() is false, this returns before any
            // count or closing FacetsEvent is sent.
            if (activity.isFinishing() || !response.isSuccessful()) {
                return;
            }
            syncedVintages = new ArrayList<>();
            // A null body skips parsing but still posts the closing FacetsEvent. vintages stays
            // null, so no database work follows.
            ExploreResult exploreResult = (ExploreResult) response.body();
            if (exploreResult != null) {
                market = exploreResult.market;
                // Without a market currency, resultCount and facets are still taken from the
                // result, but no vintages or prices are parsed.
                if (market != null && market.currency != null) {
                    ResultsParser.ExploreData exploreData;
                    if (explorePriceCountTracking != null) {
                        // merchantId == null is passed to either parser as a flag.
                        exploreData = ResultsParser.processExploreResult(exploreResult, explorePriceCountTracking, activity.merchantId == null, DatabaseHelper.getDaoSession());
                    } else {
                        exploreData = ResultsParser.buildVintageMatches(exploreResult, activity.merchantId == null);
                    }
                    vintages = exploreData.vintages;
                    prices = exploreData.prices;
                } else {
                    market = null;
                    prices = null;
                    vintages = null;
                }
                // records_matched is the server's total rather than this page's size; it may be
                // lowered below when a wine is excluded.
                activity.resultCount = exploreResult.records_matched;
                // Assign facet data from explore result
                activity.facets = exploreResult.facets;
                // ResultCountEvent is posted only when a body arrived.
                EventBus.getDefault().post(new ResultCountEvent(activity.resultCount));
            } else {
                market = null;
                vintages = null;
                prices = null;
            }
            EventBus.getDefault().postSticky(new FacetsEvent(activity.facets, true));
        }
        catch (Exception e) {
            // Any failure while building the request, calling the API or parsing is logged and
            // recorded. The closing FacetsEvent is still posted with the current facets, and
            // nothing is tracked or shown.
            Log.e("ExploreResultsActivity", "Exception: " + e);
            FirebaseCrashlytics.getInstance().recordException(e);
            EventBus.getDefault().postSticky(new FacetsEvent(activity.facets, true));
            return;
        }
        // Built only when a flavor display flag is set; it maps each vintage id to that wine's top
        // primary flavor keywords.
        HashMap flavorsByVintageId = activity.singleNoteFlavors || activity.notesRowFlavors ? new HashMap<>() : null;
        if (vintages != null && !vintages.isEmpty()) {
            // setTransactionSuccessful is reached only when the whole loop completes, and
            // endTransaction runs either way. An exception in this block is not caught by run.
            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                for (VintageBackend vintageBackend : vintages) {
                    // Each vintage is saved before the exclusion check, so an excluded wine is
                    // still stored but left out of the list and subtracted from resultCount.
                    VintageImageUtils.saveVintage(vintageBackend, false);
                    if (activity.getIntent().hasExtra("excluded_wine_id") && activity.getIntent().getLongExtra("excluded_wine_id", 0L) == vintageBackend.getId()) {
                        activity.resultCount--;
                        continue;
                    }
                    // Displayed entries are reloaded from the local DAO by id after saving, in the
                    // server's order.
                    Vintage syncedVintage = DatabaseHelper.getVintageDao2().load(vintageBackend.getId());
                    syncedVintages.add(syncedVintage);
                    // Vintages without wine or taste data, or without a flavor map, get no flavor
                    // entry.
                    if (flavorsByVintageId == null || vintageBackend.wine == null || vintageBackend.wine.taste == null) continue;
                    List<FlavorKeywordAndGroup> flavorKeywordAndGroups = vintageBackend.wine.taste.getTop5PrimaryKeywords();
                    if (flavorKeywordAndGroups.isEmpty()) continue;
                    flavorsByVintageId.put(syncedVintage.getId(), flavorKeywordAndGroups);
                }
                DatabaseHelper.setTransactionSuccessful();
            }
            finally {
                DatabaseHelper.endTransaction();
            }
        }
        // Track search results with number of results
        List eventArgs = new ArrayList<>();
        eventArgs.add("Number of results");
        eventArgs.add(activity.resultCount);
        eventArgs.add("Main filter");
        eventArgs.add(mainFilterPresent);
        if (activity.merchantKey != null) {
            eventArgs.add("Source");
            eventArgs.add("Merchant Storefront");
        }
        eventArgs.add("Page");
        eventArgs.add(page);
        if (explorePriceCountTracking != null) {
            // On the best-picks path, price-count tracking arguments are appended, computed from
            // the number of vintages kept.
            eventArgs.addAll(explorePriceCountTracking.getTrackingArgs(syncedVintages.size()));
        }
        activity.tracker.trackEvent(EventTracker.EventName.EXPLORER_SEARCH_RESULTS_SCREEN_SHOW, (Serializable[]) eventArgs.toArray(new Serializable[eventArgs.size()]));
        // The paging helper receives the total after any exclusion.
        activity.pagingHelper.setDto(activity.resultCount);
        // The finishing check is repeated because the activity can start finishing during the
        // network and database work above.
        if (!activity.isFinishing()) {
            // All view updates go through ShowExploreResults on the main thread. It receives the
            // market, the flavor map, the vintages, the prices and the page.
            activity.runOnUiThread(new ShowExploreResults(activity, market, flavorsByVintageId, syncedVintages, prices, page));
        }
    }
    public ExploreResultsLoader(final ExploreResultsActivity activity,final long page) {
        super();
        this.activity = activity;
        this.page = page;
    }
}
