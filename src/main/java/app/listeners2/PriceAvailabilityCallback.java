package app.listeners2;

import com.soltator.activities.ActivityConstants;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;

import app.campaign2.ResultsParser;
import reporting.ErrorReporter;

/**
 * Takes the merchants' prices loaded for the wine page's vintage: the page keeps them, selects the
 * merchant's exclusive price when one came with them, and shows its price and buy state. Prices
 * for a vintage the page no longer shows are dropped.
 */
public final class PriceAvailabilityCallback implements ResultsParser.PriceMarker {
    public final ActivityConstants activity;
    public final long startTime;
    public final long vintageId;

    public PriceAvailabilityCallback(ActivityConstants activity, long startTime, long vintageId) {
        this.activity = activity;
        this.startTime = startTime;
        this.vintageId = vintageId;
    }

    @Override
    public void onPricesLoaded(MerchantCheckoutPricesAndAvailability data, Long priceId) {
        ErrorReporter.getInstance().log("loadMerchantCheckoutPricesAndAvailability done in " + (System.currentTimeMillis() - startTime) + " ms");
        if (activity.vintageId != vintageId) {
            return;
        }
        activity.applyAvailability(data);
        if (priceId != null && data != null && data.merchants_with_prices != null) {
            for (MerchantWithCheckoutPrices merchant : data.merchants_with_prices) {
                if (merchant.prices == null) {
                    continue;
                }
                for (CheckoutPriceBackend price : merchant.prices) {
                    if (priceId.equals(price.id)) {
                        activity.selectBackendPrice(price);
                    }
                }
            }
        }
        activity.updateBuyableState();
        activity.updatePriceViews();
    }
}
