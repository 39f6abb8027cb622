/*
 * Finds wines similar to one stored vintage and publishes them on the EventBus. onRun first reads
 * the vintage and its wine from the local database. From that wine it builds style or region
 * filters and a type filter. It makes sure a price availability record exists, fetching and
 * storing one if absent, and derives a price window. It then runs one explore query and stores
 * each match that belongs to another wine. Results are posted as SimilarVintages only when more
 * than two such matches remain, while a cancelled job posts a JobFailedEvent. minPrice, maxPrice
 * and wineIds keep values from the run for callers to read.
 */
package app.jobs;

import com.birbit.android.jobqueue.Params;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.campaign2.CurrencyUtils;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.events.JobFailedEvent;
import filters.FilterBuilder;
import app.jobresults.SimilarVintages;
import app.net.interceptors.SessionManager;

import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

public final class SimilarVintagesJob extends BaseJob {
    /**
     * Lower bound of the price filter. It is reset to 0 at the start of each run and stays 0 when
     * neither a median price nor a default range is available.
     */
    public float minPrice;
    public float maxPrice;
    public final long vintageId;
    /** Ids of the matches of the last run, when more than two came from other wines. */
    public final ArrayList<Long> wineIds = new ArrayList<>();

    /**
     * Only the vintage id is captured here; every other input is read from the database and
     * preferences when the job runs.
     */
    public SimilarVintagesJob(long vintageId) {
        super(createJobParams());
        this.vintageId = vintageId;
    }

    /**
     * Priority 10 and a network requirement, so the queue holds the job until a connection is
     * available.
     */
    private static Params createJobParams() {
        Params params = new Params(10);
        params.requireNetwork();
        return params;
    }

    @Override
    protected final void onCancel(int reason, Throwable th) {
        EventBus.getDefault().post(new JobFailedEvent(null, 11));
    }

    @Override
    public final void onRun() throws IOException {
        Vintage load = DatabaseHelper.getVintageDao2().load(Long.valueOf(this.vintageId));
        // A vintage missing from the database, or one without its wine, ends the run with no event
        // at all, unlike cancellation.
        if (load == null || load.getLocal_wine() == null) {
            return;
        }
        Wine local_wine = load.getLocal_wine();
        List styleIds;
        List regionIds;
        // Style takes precedence over region: when the wine has a style id, its region is not used
        // as a filter even if present. With neither, both filters stay null and the query is not
        // narrowed by them.
        if (local_wine.getStyle_id() != null) {
            styleIds = Collections.singletonList(local_wine.getStyle_id());
            regionIds = null;
        } else if (local_wine.getLocal_region() != null) {
            styleIds = null;
            regionIds = Collections.singletonList(local_wine.getLocal_region().getId());
        } else {
            styleIds = null;
            regionIds = null;
        }
        List typeIds;
        if (local_wine.getType_id() != null) {
            typeIds = Collections.singletonList(local_wine.getType_id().number());
        } else {
            typeIds = null;
        }
        // Cleared on every run so values from an earlier run never carry into this query.
        this.minPrice = 0.0f;
        this.maxPrice = 0.0f;
        // Prices are fetched only when none are stored yet, and the country and state preferences
        // scope the request. A network failure or unsuccessful response is tolerated and just
        // leaves the vintage without prices.
        if (load.getPriceAvailability() == null) {
            Response response;
            try {
                response = SessionManager.getInstance().getRestService().getMerchantCheckoutPricesAndAvailability(this.vintageId, CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null), Address.getStateCode(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), CoreApplication.instance.getResources())).execute();
            } catch (IOException unused) {
                response = null;
            }
            if (response != null && response.isSuccessful()) {
                MerchantCheckoutPricesAndAvailability body = (MerchantCheckoutPricesAndAvailability) response.body();
                PriceAvailabilityBackend priceAvailabilityBackend = body.availability;
                ResultsParser.storePriceAvailability(this.vintageId, priceAvailabilityBackend, body.market);
                // Reloads the entity so the median check below sees the availability record that
                // was just stored.
                load.refresh();
            }
        }
        if (load.getPriceAvailability() != null && load.getPriceAvailability().getMedian() != null && load.getPriceAvailability().getMedian().getAmount() > 0.0f) {
            // Price window of 35% around the median, rounded to cents
            double amount = load.getPriceAvailability().getMedian().getAmount();
            // Example: a median of 19.99 gives 12.9935, rounded to 12.99, and 26.9865, rounded to
            // 26.99; rounding scales by 100, applies Math.round and divides back.
            this.minPrice = (float) (amount - (0.35d * amount));
            this.minPrice = Math.round(this.minPrice * 100.0f) / 100.0f;
            this.maxPrice = (float) (amount + (0.35d * amount));
            this.maxPrice = Math.round(this.maxPrice * 100.0f) / 100.0f;
        } else {
            // Without a positive median, the default range from FilterBuilder is used; a null
            // range keeps both bounds at 0.
            PriceRange priceRange = FilterBuilder.getPriceRange(false);
            if (priceRange != null) {
                this.minPrice = priceRange.defaults.minimum;
                this.maxPrice = priceRange.defaults.maximum;
            }
        }
        float f = this.minPrice;
        float f2 = this.maxPrice;
        ArrayList arrayList = new ArrayList();
        Response execute;
        try {
            execute = SessionManager.getInstance().getRestService().explore(0, 50, styleIds, typeIds, null, null, null, regionIds, null, null, null, null, null, Float.valueOf(f), Float.valueOf(f2), CurrencyUtils.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, CoreApplication.getExploreMinRatingCount(), PriceAvailabilityType.vc, null, null, null, null, null, null, null, false, null, null, null, false, null, CoreApplication.getMinRatingsCountVintagesFlag()).execute();
        } catch (IOException unused) {
            execute = null;
        }
        // An IOException or non-2xx response ends the run quietly, and no failure event is posted
        // here.
        if (execute == null || !execute.isSuccessful()) {
            return;
        }
        ExploreResult result = (ExploreResult) execute.body();
        // The full result is handed to ResultsParser before any of the filtering below.
        ResultsParser.buildVintageMatches(result, true);
        // Three or more matched records overall are required to continue.
        if (result.matches == null || result.matches.isEmpty() || result.records_matched <= 2) {
            return;
        }
        List<MatchBackend> list = result.matches;
        result.matches.size();
        for (MatchBackend matchBackend : list) {
            // Matches without a wine are kept. Only matches of the source vintage's own wine are
            // skipped, so other vintages of that same wine are excluded too.
            if (matchBackend.vintage.wine == null || load.getWine_id() != matchBackend.vintage.wine.getId()) {
                VintageImageUtils.storeVintage(matchBackend.vintage, false);
                arrayList.add(matchBackend.vintage);
            }
        }
        // The threshold is checked again after filtering, since removing same-wine matches can
        // drop the count to two or fewer. This method only appends to wineIds, so ids accumulate
        // if the same instance runs again.
        if (arrayList.size() > 2) {
            ArrayList arrayList2 = this.wineIds;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(Long.valueOf(((Vintage) it.next()).getId()));
            }
            EventBus.getDefault().post(new SimilarVintages(this.vintageId, arrayList, styleIds, typeIds, regionIds));
        }
    }
}
