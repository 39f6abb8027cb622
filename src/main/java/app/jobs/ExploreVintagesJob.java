/*
 * Fetches the vintages of one wine through the exploreUWPP call, stores each match locally and
 * keeps the outcome in public fields instead of posting an event. After a successful run with
 * matches, matchedVintages holds the vintages read back from the database and searchResult holds
 * what ResultsParser.buildVintageMatches returned. Otherwise both fields keep their previous
 * values, null on a fresh job. Any throwable cancels the job without a retry.
 */
package app.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.campaign2.CurrencyUtils;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import retrofit2.Call;
import retrofit2.Response;

public final class ExploreVintagesJob extends BaseJob {
    public ArrayList<Vintage> matchedVintages;
    public ResultsParser.ExploreData searchResult;

    /**
     * Sent as a one-element list when present; a null wineId sends null for that argument and
     * makes buildVintageMatches get true.
     */
    public final Long wineId;
    /**
     * withPrices is boxed, so a null is passed through as it is; includeDetails is always set to
     * true by the constructor.
     */
    public final Boolean withPrices;
    public final boolean includeDetails;
    public final boolean paginated;

    private static Params createParams() {
        // Priority 2 with a network requirement, the same settings ExploreJob uses.
        Params jobParams = new Params(2);
        jobParams.requireNetwork();
        return jobParams;
    }

    public ExploreVintagesJob(Long wineId, Boolean withPrices, boolean paginated) {
        super(createParams());
        this.wineId = wineId;
        this.withPrices = withPrices;
        this.includeDetails = true;
        this.paginated = paginated;
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws IOException {
        // Apart from wineId, withPrices, includeDetails and paginated, the request takes only the
        // resolved currency and the saved state preference; every other argument is null, false or
        // 0.
        Call<ExploreResult> exploreResultCall = android.support.v4.media.c_2.e().exploreUWPP(
                null,
                null,
                null,
                null,
                null,
                null,
                wineId != null ? Collections.singletonList(wineId) : null,
                null,
                null,
                null,
                null,
                null,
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
                0,
                null,
                null,
                null,
                withPrices,
                null,
                null,
                false,
                null,
                null,
                null,
                includeDetails,
                paginated,
                null
        );

        // Blocking call on the job's thread; an IOException propagates and the job is cancelled
        // through shouldReRunOnThrowable.
        Response<ExploreResult> exploreResult = exploreResultCall.execute();
        if (exploreResult.isSuccessful()) {
            ExploreResult result = exploreResult.body();
            // A null or empty match list leaves matchedVintages and searchResult unchanged.
            if (result.matches != null && !result.matches.isEmpty()) {
                int matchCount = result.matches.size();
                matchedVintages = new ArrayList<>();
                for (MatchBackend matchBackend: result.matches) {
                    VintageImageUtils.storeVintage(matchBackend.vintage, false);
                    // Read back after storeVintage so the list holds the vintage as stored
                    // locally.
                    Vintage vintage = DatabaseHelper.getVintageDao2().load(matchBackend.vintage.getId());
                    matchedVintages.add(vintage);
                }
                searchResult = ResultsParser.buildVintageMatches(result, wineId == null);
                if (!matchedVintages.isEmpty()) {
                    List<Long> vintageIds = new ArrayList<>();
                    for (Vintage vintage : matchedVintages) {
                        vintageIds.add(vintage.getId());
                    }
                }
            }
        }
    }

    @Override
    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Returns CANCEL for every throwable, so the job never retries, even when a network is
        // available.
        return RetryConstraint.CANCEL;
    }
}
