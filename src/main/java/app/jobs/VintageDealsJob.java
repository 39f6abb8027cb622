/*
 * Works only from the locally stored vintage, which needs price availability and a market price
 * before any request is made. The deals request is built from the saved country and state
 * preferences and the market price id. Every vintage in the response is stored in one transaction
 * before the response is searched for this vintage's entry. The three early returns post no event
 * at all.
 */
package app.jobs;

import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.DealResponse;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import events.DealLoadFailedEvent;
import events.DealLoadedEvent;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Looks up deals only for a vintage whose market price is of type xdo. Posts DealLoadedEvent with
 * the first priced deal for this vintage, otherwise DealLoadFailedEvent.
 */
public final class VintageDealsJob extends BaseJob {

    public static final String TAG = VintageDealsJob.class.getSimpleName();
    /**
     * Only the id is kept; the vintage is loaded fresh from the database each time the job runs.
     */
    public final long vintageId;

    public VintageDealsJob(long vintageId) {
        super(2, VintageDealsJob.class.getSimpleName());
        this.vintageId = vintageId;
    }

    @Override
    public final void onRun() throws Throwable {
        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
        if (vintage == null) {
            Log.w(TAG, "vintage is null for provided vintage id: " + vintageId);
            return;
        }

        PriceAvailability priceAvailability = vintage.getPriceAvailability();
        if (priceAvailability == null) {
            Log.w(TAG, "priceAvailability is null for provided vintage id: " + vintageId);
            return;
        }

        // The market price is checked for null before its type, and xdo.equals returns false for a
        // null type.
        if (priceAvailability.getMarketPrice() == null || !PriceAvailabilityType.xdo.equals(priceAvailability.getMarketPrice().getType())) {
            Log.w(TAG, "priceAvailability is not xdo type for provided vintage id: " + vintageId);
            return;
        }
        String pref_key_state = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);

        // The saved state preference is converted to a state code using the app's resources.
        Call<List<DealResponse>> deals = getRestClient().getDeals(
                CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null), Address.getStateCode(pref_key_state, getApplicationContext().getResources()), 0, Collections.singletonList(priceAvailability.getMarket_price_id()));
        Response<List<DealResponse>> dealsResponse = deals.execute();

        if (dealsResponse.isSuccessful()) {
            List<DealResponse> dealResponses = dealsResponse.body();
            if (dealResponses != null && !dealResponses.isEmpty()) {
                // endTransaction runs in finally, so the transaction is closed even if storing a
                // vintage throws.
                DatabaseHelper.beginNonExclusiveTransaction();
                try {
                    for (DealResponse dealResponse : dealResponses) {
                        if (dealResponse.vintage != null) {
                            VintageImageUtils.storeVintage(dealResponse.vintage, false);
                        }
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }
                // The first entry for this vintage with a non-null price wins; if none qualifies,
                // the loop falls through to the failure event.
                for (DealResponse dealResponse : dealResponses) {
                    if (dealResponse.vintage != null && dealResponse.vintage.getId() == vintageId) {
                        if (dealResponse.price != null) {
                            EventBus.getDefault().post(new DealLoadedEvent(vintageId, dealResponse.price));
                            return;
                        }
                    }
                }
            }
        }
        // Reached for an unsuccessful response, a null or empty body, or no priced entry for this
        // vintage.
        EventBus.getDefault().post(new DealLoadFailedEvent(vintage.getId()));
    }
}
