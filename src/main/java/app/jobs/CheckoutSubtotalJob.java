/*
 * Rebuilds a past order for one merchant. For each purchased vintage it looks up checkout prices,
 * and for the matching merchant it requests a subtotal on that merchant's first price. If any item
 * could be priced, it posts a ReorderRequestEvent with those items plus the vintage ids that could
 * not be priced. Otherwise it posts a ReorderResultEvent that flags whether a merchant with status
 * 3 was seen. These jobs share one group named after the class at priority 2, so reorder checks
 * run one after another.
 */
package app.jobs;

import android.net.Uri;

import app.campaign.OrderUtils;
import app.events.ReorderRequestEvent;
import app.events.ReorderResultEvent;
import app.net.interceptors.SessionManager;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.Subtotal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Response;

public final class CheckoutSubtotalJob extends BaseJob {

    public final String orderId;
    public final List<PurchaseItem> purchaseItems;
    /**
     * Merchant whose prices are used; a vintage offered only by other merchants is not priced.
     */
    public final Long merchantId;

    public CheckoutSubtotalJob(String orderId, List<PurchaseItem> purchaseItems, Long merchantId) {
        super(2, CheckoutSubtotalJob.class.getSimpleName());
        this.orderId = orderId;
        this.purchaseItems = purchaseItems;
        this.merchantId = merchantId;
    }

    @Override
    public final void onRun() throws Throwable {
        // Country defaults to an empty string and state to null; the raw state code goes to the
        // price lookup and the mapped one to the subtotal request.
        final String countryCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        final String stateCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
        final String mappedStateCode = Address.getStateCode(stateCode, getApplicationContext().getResources());

        // With nothing to price or no merchant to match, a failed result without resell errors is
        // posted at once.
        if ((purchaseItems == null) || purchaseItems.isEmpty() || (merchantId == null)) {
            postEvent(new ReorderResultEvent(orderId, false));
            return;
        }

        boolean hasResellErrors = false;
        ArrayList<Long> vintageIds = new ArrayList<>();
        ArrayList<ReorderRequestEvent.Item> items = new ArrayList<>();
        for (PurchaseItem item : purchaseItems) {
            // Items without a vintage are skipped entirely and appear in neither list sent out.
            if (item.vintage != null) {
                // Every vintage id is recorded up front; ids of items that end up priced are
                // removed afterwards, leaving only the failed ones.
                vintageIds.add(item.vintage.getId());

                // A network failure for one vintage is swallowed so the remaining items are still
                // tried.
                try {
                    Response merchantPriceResponse = SessionManager.getInstance().getRestService()
                            .getMerchantCheckoutPricesAndAvailability(item.vintage.getId(), countryCode, stateCode).execute();
                    // A failed price lookup skips this item, which then stays in the unpriced
                    // vintage list.
                    if (!merchantPriceResponse.isSuccessful()) {
                        continue;
                    }

                    MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability = (MerchantCheckoutPricesAndAvailability) merchantPriceResponse.body();
                    if ((merchantCheckoutPricesAndAvailability.merchants_with_prices != null) && !merchantCheckoutPricesAndAvailability.merchants_with_prices.isEmpty()) {
                        for (final MerchantWithCheckoutPrices merchantCheckoutPrices : merchantCheckoutPricesAndAvailability.merchants_with_prices) {
                            if ((merchantCheckoutPrices.merchant != null)) {
                                // Only the first price of the matching merchant is used.
                                if ((merchantCheckoutPrices.merchant.getId() == merchantId.longValue()) && (merchantCheckoutPrices.prices != null && !merchantCheckoutPrices.prices.isEmpty())) {
                                    Response subtotalResponse = SessionManager.getInstance().getRestService().subtotal(merchantCheckoutPrices.prices.get(0).id,
                                            null, null, countryCode, mappedStateCode).execute();
                                    if (subtotalResponse.isSuccessful()) {
                                        Subtotal subtotal = (Subtotal) subtotalResponse.body();
                                        Uri itemUri = OrderUtils.buildItemUri(item);
                                        items.add(new ReorderRequestEvent.Item(item.vintage.getId(), subtotal.bottleCount,
                                                itemUri != null ? itemUri.toString() : null, merchantCheckoutPrices.prices.get(0).id));
                                    }
                                    // The loop stops at the matching merchant whether or not the
                                    // subtotal succeeded, so each purchase item adds at most one
                                    // entry.
                                    break;
                                } else if (merchantCheckoutPrices.merchant.getStatus() == 3) {
                                    // Status 3 on a non-matching merchant only sets the flag, and
                                    // the flag is reported only when no item ends up priced.
                                    hasResellErrors = true;
                                }
                            }
                        }
                    }
                } catch (IOException ignored) {
                }
            }
        }

        // Example: if two of three vintages get a subtotal, the ReorderRequestEvent carries two
        // items and a list holding the third id.
        if (!items.isEmpty()) {
            // keep only the ids of vintages that could not be added
            for (final ReorderRequestEvent.Item item : items) {
                vintageIds.remove(item.vintageId);
            }
            postEvent(new ReorderRequestEvent(items, vintageIds));
        } else {
            postEvent(new ReorderResultEvent(orderId, hasResellErrors));
        }
    }
}
