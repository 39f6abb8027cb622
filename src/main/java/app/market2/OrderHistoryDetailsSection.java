/*
 * Assembles an order's detail list under one controller, in a fixed order: wine count, purchased
 * items, an optional pickup location, shipping address and merchant. When OrderUtils approves the
 * order's status and id, it also gathers the items' vintage ids and requests their price
 * availability asynchronously.
 */
package app.market2;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.Billing;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.Shipping;
import com.soltator.jsonModels.Status;
import com.soltator.elbevik.activities.OrderHistoryDetailsActivity;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import app.campaign.OrderUtils;
import app.campaign2.ResultsParser;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import binders.BaseController;

public final class OrderHistoryDetailsSection extends BaseController {
    public final List<PurchaseItem> items;
    public final Status status;
    public final String orderId;
    public final OrderHistoryAdapter itemsSection;

    public OrderHistoryDetailsSection(OrderHistoryDetailsActivity activity, List items, Status status, boolean z, PickupLocation pickupLocation, Shipping shipping, Billing billing, MerchantBackend merchantBackend, Currency currency, String str, boolean z2, boolean z3) {
        this.items = items;
        this.status = status;
        this.orderId = str;
        // The count is the list size at construction time, so later changes to the list do not
        // update it.
        add(new WineCountSection(this, items.size()));
        this.itemsSection = new OrderHistoryAdapter(this, activity, items, merchantBackend, currency, str, z2);
        add(this.itemsSection);
        // The pickup section appears only when a location is given, while the shipping section
        // receives the location either way.
        if (pickupLocation != null) {
            add(new PickupLocationAdapter(this, activity, pickupLocation));
        }
        add(new ShippingAddressAdapter(this, str, z, shipping, billing, pickupLocation, z3));
        add(new MerchantListAdapter(this, merchantBackend));
        // Runs from the constructor, so tracking happens once for each section built.
        if (OrderUtils.shouldTrackVintages(status, str)) {
            trackVintages(items);
        }
    }

    /**
     * Collects the ids of items that have a vintage, skipping the rest and keeping duplicates; for
     * example, three items where one has no vintage give two ids. An empty id list is still sent.
     */
    public final void trackVintages(List<PurchaseItem> list) {
        ArrayList arrayList = new ArrayList();
        for (PurchaseItem purchaseItem : list) {
            Vintage vintage = purchaseItem.vintage;
            if (vintage != null) {
                arrayList.add(Long.valueOf(vintage.getId()));
            }
        }
        ResultsParser.loadPriceAvailabilityAsync(arrayList, new com.facebook.appevents.ml.a_2(this, 26));
    }
}
