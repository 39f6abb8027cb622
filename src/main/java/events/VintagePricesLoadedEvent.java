/*
 * Pairs a request id with a map of prices keyed by Long; the constructor keeps the given map
 * itself, not a copy.
 */
package events;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;

import java.util.HashMap;

public class VintagePricesLoadedEvent {
    public String requestId;
    public HashMap<Long, MerchantCheckoutPricesAndAvailability> prices;

    public VintagePricesLoadedEvent(String requestId, HashMap<Long, MerchantCheckoutPricesAndAvailability> prices) {
        this.requestId = requestId;
        this.prices = prices;
    }
}
