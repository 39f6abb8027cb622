/*
 * Retrofit callback that counts the merchants able to sell a vintage and records the count in a
 * caller-owned map keyed by vintage id. A count above zero is stored and the listener is told. A
 * failure, a non-successful response, a null body or a zero count removes the key instead. The map
 * therefore holds only positive counts from the latest answer for each vintage, and the listener
 * hears only about positive counts.
 */
package app.campaign2;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MerchantPricesCallback implements Callback<MerchantCheckoutPricesAndAvailability> {
    public final Vintage vintage;
    public final CartHelper.SuccessCallback listener;
    /**
     * Shared with the caller. Keys are vintage ids and values are Integer counts.
     */
    public final HashMap merchantCounts;

    @Override
    public final void onFailure(Call<MerchantCheckoutPricesAndAvailability> call, Throwable th) {
        // A network or conversion failure drops any count stored earlier.
        merchantCounts.remove(vintage.getId());
    }

    @Override
    public final void onResponse(Call<MerchantCheckoutPricesAndAvailability> call, Response<MerchantCheckoutPricesAndAvailability> response) {

        if (response.isSuccessful()) {
            MerchantCheckoutPricesAndAvailability checkoutPrices = response.body();
            int numberOfAvailableMerchants = 0;

            if (checkoutPrices != null) {
                List<MerchantWithCheckoutPrices> merchantsWithPrices = checkoutPrices.merchants_with_prices;

                if (merchantsWithPrices != null) {

                    for (MerchantWithCheckoutPrices merchantWithCheckoutPrices : merchantsWithPrices) {
                        Merchant merchant = merchantWithCheckoutPrices.merchant;

                        // Only merchants whose status code equals 3 are counted.
                        if (merchant != null && merchant.getStatus() == 3) {
                            ArrayList<CheckoutPriceBackend> checkoutPricesBackend = merchantWithCheckoutPrices.prices;

                            // A merchant also needs at least one price. For example, three
                            // status-3 merchants where one has an empty price list give a count of
                            // 2.
                            if (checkoutPricesBackend != null && !checkoutPricesBackend.isEmpty()) {
                                numberOfAvailableMerchants++;
                            }
                        }
                    }
                }
            }

            if (numberOfAvailableMerchants > 0) {
                merchantCounts.put(vintage.getId(), Integer.valueOf(numberOfAvailableMerchants));
                listener.onSuccess();
                return;
            }
        }
        // Reached both for unsuccessful responses and for a count of zero.
        merchantCounts.remove(vintage.getId());
    }

    public MerchantPricesCallback(Vintage vintage, CartHelper.SuccessCallback listener, HashMap merchantCounts) {
        this.merchantCounts = merchantCounts;
        this.vintage = vintage;
        this.listener = listener;
    }

}
