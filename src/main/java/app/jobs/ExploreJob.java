/*
 * Runs one explore search against the server using the filters held in its public fields, stores
 * each matched vintage locally and reports the outcome on the EventBus. The constructors seed the
 * id lists and the default price range, and callers may change page, thresholds and price flags
 * before the job runs. onRun posts SearchResultsEvent with the loaded vintages when the match
 * count passes the threshold. It posts SearchResultsEvent with null vintages when the server
 * returns no matches or too few records, and SearchResetEvent in every other case. Any throwable
 * cancels the job without a retry.
 */
package app.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.campaign2.CurrencyUtils;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import filters.FilterBuilder;
import events.SearchResetEvent;
import events.SearchResultsEvent;
import retrofit2.Response;

public final class ExploreJob extends BaseJob {
    /**
     * These lists are never null; no constructor adds to styleIds or excludedIds, and each of the
     * other three gets at most one entry.
     */
    public final ArrayList<Long> styleIds = new ArrayList<>();
    public final ArrayList<Long> grapeIds = new ArrayList<>();
    public final ArrayList<Long> wineIds = new ArrayList<>();
    public final ArrayList<String> countryCodes = new ArrayList<>();
    public final ArrayList<Long> excludedIds = new ArrayList<>();
    public int page = 0;
    public int pageSize = 5;
    /**
     * Thresholds for a usable result: records_matched and the number of stored vintages must both
     * exceed minMatches when wineId is null, and matchLimit otherwise. Example: with no wineId and
     * minMatches 2, three matches pass and two do not.
     */
    public int minMatches = 2;
    public int matchLimit = 5;
    /**
     * When set, it is sent as a one-element list, switches the threshold to matchLimit and makes
     * the flag passed to buildVintageMatches false.
     */
    public Long wineId;
    /**
     * These stay null unless FilterBuilder returns a price range with defaults, and they are only
     * sent while autoPrice is true.
     */
    public Float minPrice = null;
    public Float maxPrice = null;
    public ArrayList<Vintage> matchedVintages;
    // Ids of matchedVintages, set when the page passes the match threshold.
    public ArrayList<Long> matchedVintageIds;
    public int sortOrder;
    public final Class targetClass;

    private static Params createParams() {
        // Priority 2, and requireNetwork makes the queue hold the job until a network is
        // available.
        Params jobParams = new Params(2);
        jobParams.requireNetwork();
        return jobParams;
    }

    /**
     * Delegates with all nulls, which gives empty filters, the default price range and no target
     * class.
     */
    public ExploreJob() {
        this(null, null, null, null);
    }

    public ExploreJob(Grape grape, WineStyle wineStyle, Country country, Class clss) {
        // The style's id is passed as the wineId argument of the five-argument constructor, so it
        // lands in wineIds, and exploreWineId is always null on this path.
        this(grape, wineStyle != null ? wineStyle.getId() : null,
                country != null ? country.getCode() : null, null, clss);
    }

    public ExploreJob(Grape grape, Long wineId, String countryCode, Long exploreWineId, Class clss) {
        super(createParams());
        if (grape != null) {
            grapeIds.add(grape.getId());
        }
        if (wineId != null) {
            wineIds.add(wineId);
        }
        if (countryCode != null) {
            countryCodes.add(countryCode);
        }

        // Fixed to false, so the price range is always looked up for the non-pro case.
        boolean isGoPro = false;
        PriceRange priceRange = FilterBuilder.getPriceRange(isGoPro);
        if (priceRange != null && priceRange.defaults != null) {
            // The default bounds are cast to float; a range without defaults leaves both bounds
            // null.
            minPrice = (float) priceRange.defaults.minimum;
            maxPrice = (float) priceRange.defaults.maximum;
        }

        this.wineId = exploreWineId;
        this.targetClass = clss;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws IOException {
        Response<ExploreResult> result = android.support.v4.media.c_2.e().explore(
                page,
                pageSize,
                wineIds,
                (List) styleIds,
                countryCodes,
                grapeIds,
                null,
                null,
                wineId != null ? Collections.singletonList(wineId) : null,
                null,
                null,
                null,
                null,
                autoPrice ? minPrice : null,
                autoPrice ? maxPrice : null,
                CurrencyUtils.resolveCurrency(),
                CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                CoreApplication.getExploreMinRatingCount(),
                onlyMarketPrice ? PriceAvailabilityType.vc : null,
                null,
                null,
                null,
                null,
                null,
                excludedIds,
                null,
                false,
                null,
                null,
                null,
                false,
                null,
                CoreApplication.getMinRatingsCountVintagesFlag()
        ).execute();
        if (result.isSuccessful()) {
            ExploreResult exploreResult = result.body();
            // records_matched is checked before any vintage is stored; failing either this check
            // or the match check posts results with null vintages, not a reset.
            if (exploreResult.matches != null && !exploreResult.matches.isEmpty() &&
                    exploreResult.records_matched > ((wineId != null) ? matchLimit : minMatches)) {
                int matchCount = exploreResult.matches.size();
                matchedVintages = new ArrayList<>();
                for (MatchBackend matchBackend: exploreResult.matches) {
                    VintageImageUtils.storeVintage(matchBackend.vintage, false);
                    // Add to matched vintages as loaded from database.
                    Vintage vintage = DatabaseHelper.getVintageDao2().load(matchBackend.vintage.getId());
                    matchedVintages.add(vintage);
                }

                // The flag is true only when no wineId was given.
                ResultsParser.buildVintageMatches(exploreResult, wineId == null);

                // Compares the number of vintages in this page with the same threshold used for
                // records_matched. Example: a page of two with minMatches 2 fails here and falls
                // through to SearchResetEvent.
                if (matchedVintages.size() > ((wineId != null) ? matchLimit : minMatches)) {
                    // matchedVintageIds is filled through the local alias, so the field holds the
                    // same ids once the loop ends.
                    ArrayList<Long> vintageIds = matchedVintageIds = new ArrayList<>();
                    for (Vintage vintage : matchedVintages) {
                        vintageIds.add(vintage.getId());
                    }
                    EventBus.getDefault().post(new SearchResultsEvent(wineIds, grapeIds, countryCodes, matchedVintages, targetClass));
                    return;
                }
            } else {
                EventBus.getDefault().post(new SearchResultsEvent(wineIds, grapeIds, countryCodes, null, targetClass));
                return;
            }
        }
        EventBus.getDefault().post(new SearchResetEvent(targetClass));
    }

    @Override
    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable cancels the job at once, so a failed request is never retried.
        return RetryConstraint.CANCEL;
    }

    /**
     * onlyMarketPrice adds PriceAvailabilityType.vc to the request; autoPrice, true by default,
     * decides whether minPrice and maxPrice are sent.
     */
    public boolean onlyMarketPrice;
    public boolean autoPrice = true;
}
