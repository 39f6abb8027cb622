package app.jobs;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;

import java.util.HashMap;

import events.VintagePricesLoadedEvent;
import retrofit2.Response;

/**
 * Loads the checkout prices of every vintage of a wine and posts them keyed by vintage id, with
 * this job's id as request id so the screen that queued it can pick out its own result.
 */
public final class VintagePricesJob extends BaseJob {

    private static final long serialVersionUID = 1L;
    public final long wineId;
    /** State code to ask for; null takes the one stored in the preferences. */
    public final String state;

    public VintagePricesJob(long wineId, String state) {
        super(2, VintagePricesJob.class.getSimpleName());
        this.wineId = wineId;
        this.state = state;
    }

    @Override
    public final void onRun() throws Throwable {
        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null);
        String stateCode = state != null ? state : CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
        Response<WineIndexCheckoutPricesAndAvailability> response =
                getRestClient().getWineIndexCheckoutPricesAndAvailability(wineId, country, stateCode).execute();
        HashMap<Long, MerchantCheckoutPricesAndAvailability> prices = new HashMap<>();
        if (response.isSuccessful() && response.body() != null && response.body().vintages != null) {
            for (MerchantCheckoutPricesAndAvailability vintagePrices : response.body().vintages) {
                if (vintagePrices.availability != null && vintagePrices.availability.vintage != null) {
                    prices.put(vintagePrices.availability.vintage.id, vintagePrices);
                }
            }
        }
        postEvent(new VintagePricesLoadedEvent(getId(), prices));
    }
}
