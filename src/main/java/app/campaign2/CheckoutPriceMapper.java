/*
 * Copies the id, amount and currency of one price from explore results into a new checkout price
 * object. It returns null when there is no explore data, no entry for the price id, or when the
 * stored entry is null.
 */
package app.campaign2;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

public final class CheckoutPriceMapper {
    public static CheckoutPriceBackend getCheckoutPrice(long priceId, ResultsParser.ExploreData exploreData) {
        CheckoutPriceBackend checkoutPriceBackend = null;

        if (exploreData != null && exploreData.prices.containsKey(priceId)) {
            PriceAvailabilityResponse.Price price = exploreData.prices.get(priceId,null);

            if (price != null) {
                checkoutPriceBackend = new CheckoutPriceBackend();
                checkoutPriceBackend.id = price.id;
                checkoutPriceBackend.amount = price.amount;
                checkoutPriceBackend.currency = price.currency;
            }
        }

        return checkoutPriceBackend;
    }
}
