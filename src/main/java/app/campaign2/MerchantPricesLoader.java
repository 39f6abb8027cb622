/*
 * Loads checkout prices and availability for one listing on a background thread and hands the
 * result to a price listener through ResultsParser.mainHandler. When both a country code and a
 * merchant id are given, it first fetches that merchant's exclusive prices and the merchant
 * itself. It also saves the vintage of the first exclusive price if that vintage is not yet in the
 * local database. The general request for the listing then runs with the stored country and state
 * preferences. Its availability and merchants are saved, and the exclusive merchant, when fully
 * fetched, is put at the front of the merchant list.
 */
package app.campaign2;
import retrofit2.Response;

import android.content.res.Resources;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.jsonModels.ExclusiveCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.listeners2.PriceAvailabilityCallback;
import app.net.interceptors.SessionManager;

public final class MerchantPricesLoader implements Runnable {
    public final String countryCode;
    /**
     * Typed as a PriceMarker but set from a PriceAvailabilityCallback; it is only passed on to the
     * runnables posted to the main handler.
     */
    public final ResultsParser.PriceMarker listener;
    public final long listingId;
    public final Long merchantId;
    public final Resources resources;

    public MerchantPricesLoader(long listingId, Resources resources, PriceAvailabilityCallback priceAvailabilityCallback, Long merchantId, String countryCode) {
        this.countryCode = countryCode;
        this.merchantId = merchantId;
        this.listingId = listingId;
        this.resources = resources;
        this.listener = priceAvailabilityCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String countryCode = this.countryCode;
        Long merchantId = this.merchantId;
        long listingId = this.listingId;
        Resources resources = this.resources;
        ResultsParser.PriceMarker priceMarker = this.listener;
        // Stays null unless the exclusive merchant is merged in below; it then holds the id of its
        // first exclusive price.
        Long exclusivePriceId = null;
        ExclusiveCheckoutPricesAndAvailability exclusivePrices = null;
        MerchantBackend merchantBackend = null;
        // Without both values the exclusive step is skipped entirely and only the general request
        // runs.
        if (countryCode != null && merchantId != null) {
            try {
                SessionManager instance = SessionManager.getInstance();
                instance.getClass();
                Response exclusiveResponse = SessionManager.getRestService().getExclusiveCheckoutPrices(merchantId, countryCode).execute();
                // The merchant is only fetched when the exclusive prices request succeeded
                if (exclusiveResponse.isSuccessful()) {
                    exclusivePrices = (ExclusiveCheckoutPricesAndAvailability) exclusiveResponse.body();
                    SessionManager instance2 = SessionManager.getInstance();
                    instance2.getClass();
                    Response merchantResponse = SessionManager.getRestService().getMerchant(merchantId.toString()).execute();
                    if (merchantResponse.isSuccessful()) {
                        merchantBackend = (MerchantBackend) merchantResponse.body();
                    }
                    if (exclusivePrices != null) {
                        ArrayList<CheckoutPriceBackend> prices = exclusivePrices.prices;
                        // Only the first exclusive price is checked, and only when it is present
                        // and not null.
                        if (prices != null && !prices.isEmpty() && prices.get(0) != null) {
                            CheckoutPriceBackend checkoutPrice = exclusivePrices.prices.get(0);
                            if (DatabaseHelper.getVintageDao2().load(checkoutPrice.vintage_id) == null) {
                                // A failure while fetching the vintage is caught here, so it
                                // cannot stop the rest of the load.
                                try {
                                    SessionManager instance3 = SessionManager.getInstance();
                                    instance3.getClass();
                                    Response vintageResponse = SessionManager.getRestService().getVintageDetails(String.valueOf(checkoutPrice.vintage_id), true, TopListInclude.reference, true, null, null, SessionManager.getStateCode(), true).execute();
                                    if (vintageResponse.isSuccessful()) {
                                        VintageImageUtils.saveVintage((VintageBackend) vintageResponse.body(), false);
                                    }
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // An IOException in the exclusive step is logged, and the loader carries on to the
                // general request with whatever it had fetched so far.
                androidx.appcompat.widget.d1_2.j("IOException: ", e, "r2");
            }
        }
        try {
            SessionManager instance4 = SessionManager.getInstance();
            instance4.getClass();
            // Country and state come from the wine list preferences, not from countryCode; the
            // state preference goes through Address.getStateCode with the given resources.
            Response pricesResponse = SessionManager.getRestService().getMerchantCheckoutPricesAndAvailability(listingId, CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null), Address.getStateCode(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), resources)).execute();
            if (pricesResponse.isSuccessful()) {
                MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability = (MerchantCheckoutPricesAndAvailability) pricesResponse.body();
                // Availability and market are stored under the listing id before any merchant is
                // saved.
                ResultsParser.storePriceAvailability(listingId, merchantCheckoutPricesAndAvailability.availability, merchantCheckoutPricesAndAvailability.market);
                List<MerchantWithCheckoutPrices> merchantsWithPrices = merchantCheckoutPricesAndAvailability.merchants_with_prices;
                if (merchantsWithPrices != null) {
                    for (MerchantWithCheckoutPrices merchantWithPrices : merchantsWithPrices) {
                        MerchantUtils.saveMerchant(merchantWithPrices.merchant);
                    }
                }
                // The exclusive merchant is merged only when both the merchant and a non-empty
                // exclusive price list were fetched. For example, if getMerchant failed,
                // merchantBackend is null, and the result is posted without that merchant and with
                // a null exclusive price id.
                if (!(merchantBackend == null || exclusivePrices == null || exclusivePrices.prices == null || exclusivePrices.prices.isEmpty())) {
                    MerchantWithCheckoutPrices exclusiveMerchant = new MerchantWithCheckoutPrices();
                    exclusiveMerchant.merchant = merchantBackend;
                    exclusiveMerchant.prices = exclusivePrices.prices;
                    // A response with no merchant list gets a new one, so the exclusive entry can
                    // still be inserted.
                    if (merchantCheckoutPricesAndAvailability.merchants_with_prices == null) {
                        merchantCheckoutPricesAndAvailability.merchants_with_prices = new ArrayList();
                    }
                    // Index 0 puts the exclusive merchant ahead of every merchant from the general
                    // response.
                    merchantCheckoutPricesAndAvailability.merchants_with_prices.add(0, exclusiveMerchant);
                    // This is the same first exclusive price whose vintage was checked above.
                    exclusivePriceId = exclusiveMerchant.prices.get(0).id;
                }
                ResultsParser.mainHandler.post(new com.facebook.bolts.f_2(6, priceMarker, merchantCheckoutPricesAndAvailability, exclusivePriceId));
            } else {
                // An unsuccessful response posts the same kind of runnable as the IOException path
                // below.
                ResultsParser.mainHandler.post(new androidx.compose.ui.platform.p_2(priceMarker, 24));
            }
        } catch (IOException e) {
            androidx.appcompat.widget.d1_2.j("IOException: ", e, "r2");
            // An IOException in the general request also posts the error path.
            ResultsParser.mainHandler.post(new androidx.compose.ui.platform.p_2(priceMarker, 24));
        }
    }
}
