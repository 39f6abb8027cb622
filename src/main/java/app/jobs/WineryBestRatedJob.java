/*
 * Loads a winery's best rated vintages and posts a BestRatedVintages result tagged with the
 * caller's list id. The server list is stored locally in one transaction, and prices are fetched
 * for the same ids. The local rows are then kept only if they have a cached image, a price entry
 * and a ratings average, capped at ten and sorted. An unsuccessful response posts nothing, while
 * cancellation posts MathUtils.INSTANCE.
 */
package app.jobs;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.compose.util.MathUtils;
import app.database.DatabaseHelper;
import app.jobresults.BestRatedVintages;
import comparators.ActivityOrderComparator;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

public final class WineryBestRatedJob extends BaseJob {
    public static final int DEFAULT_INDEX = 0;
    public Long listId;
    public final long wineryId;
    public final boolean includePrices;

    /**
     * The first argument becomes listId and the second the winery id; includePrices is always true
     * from this constructor.
     */
    public WineryBestRatedJob(long j, long j2) {
        super(2, WineryBestRatedJob.class.getSimpleName());
        this.listId = Long.valueOf(j);
        this.wineryId = j2;
        this.includePrices = true;
    }

    @Override
    protected final void onCancel(int reason, Throwable th) {
        EventBus.getDefault().post(MathUtils.INSTANCE);
    }

    @Override
    public final void onRun() throws Throwable {
        BestRatedVintages loadBestRatedVintages = loadBestRatedVintages();
        // Null means the server call was unsuccessful, and in that case no event is posted.
        if (loadBestRatedVintages != null) {
            EventBus.getDefault().post(loadBestRatedVintages);
        }
    }

    public final BestRatedVintages loadBestRatedVintages() throws Throwable {
        // Network errors from execute are not caught here and propagate out of onRun.
        Response execute = getRestClient().getWineryBestRated(this.wineryId).execute();
        PriceAvailabilityResponse priceAvailabilityResponse = null;
        if (execute.isSuccessful()) {
            List body = (List) execute.body();
            ArrayList arrayList = new ArrayList();
            // endTransaction in finally closes the transaction even when storing a vintage throws;
            // only a loop that completes marks it successful.
            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                for (VintageBackend vintageBackend : (List<VintageBackend>) body) {
                    VintageImageUtils.storeVintage(vintageBackend, false);
                    arrayList.add(Long.valueOf(vintageBackend.getId()));
                }
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }
            if (this.includePrices) {
                ArrayList<Long> arrayList2 = new ArrayList<>();
                for (VintageBackend vintageBackend2 : (List<VintageBackend>) body) {
                    arrayList2.add(Long.valueOf(vintageBackend2.getId()));
                }
                // If this returns null, no vintage passes the filter below and the result holds an
                // empty list.
                priceAvailabilityResponse = ResultsParser.fetchPriceAvailability(arrayList2);
            }
            ArrayList arrayList3 = new ArrayList();
            QueryBuilder queryBuilder = DatabaseHelper.getVintageDao2().queryBuilder();
            // Reads back the stored rows rather than using the response objects, so the filter
            // checks local state such as the cached image.
            WhereCondition condition = VintageDao.Properties.Id.in(arrayList.toArray());
            queryBuilder.where(condition, new WhereCondition[0]);
            List vintages = queryBuilder.list();
            if (vintages != null) {
                for (Vintage vintage : (List<Vintage>) vintages) {
                    if (VintageImageUtils.getCachedImage(vintage) != null && priceAvailabilityResponse != null && priceAvailabilityResponse.vintages != null && priceAvailabilityResponse.vintages.containsKey(vintage.getId()) && vintage.getLocal_statistics() != null && vintage.getLocal_statistics().getRatings_average() != null) {
                        arrayList3.add(vintage);
                        // The cap of ten is applied before sorting, so which vintages are kept
                        // follows the query's row order, not the comparator's.
                        if (arrayList3.size() >= 10) {
                            break;
                        }
                    }
                }
                Collections.sort(arrayList3, new ActivityOrderComparator(6));
            }
            BestRatedVintages bestRatedVintages = new BestRatedVintages();
            bestRatedVintages.vintages = arrayList3;
            bestRatedVintages.listId = this.listId;
            return bestRatedVintages;
        }
        return null;
    }
}
