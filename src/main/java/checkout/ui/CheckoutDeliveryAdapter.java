/*
 * Builds the delivery step of checkout as one composite list of five child adapters: a header, a
 * banner, a short list of carrier services, an ice pack row and a list over all carrier services.
 * updateAdapters reloads the cart from CartRepository, refreshes carrier services, gives new data
 * to the short list, the full list and the ice pack row, and notifies each one. The constructor
 * creates every child before it calls updateAdapters, because that method reads and writes the
 * children's fields.
 */
package checkout.ui;

import android.app.Activity;

import kotlin.collections.CollectionsKt;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.CartBackend;

import binders.BaseController;

import app.checkout3.CarrierHelper;

import java.util.ArrayList;
import java.util.List;

import app.campaign2.CartHelper;
import app.campaign2.CartRepository;

import app.checkout2.ShippingOptionsAdapter;
import app.checkout2.IcePackAdapter;
import app.checkout2.SoltatorPlusBannerAdapter;
import app.checkout2.ShippingOptionAdapter;
import app.checkout2.ShippingOptionsHeaderAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutDeliveryAdapter extends BaseController {
    public final SoltatorPlusBannerAdapter headerAdapter;
    public final ShippingOptionAdapter shippingOptionsAdapter;
    public final IcePackAdapter icePackAdapter;
    public final ShippingOptionsAdapter allOptionsAdapter;

    public CheckoutDeliveryAdapter(Activity activity, CartBackend cart, CarrierHelper.ShippingCallback shippingCallback, CartHelper.CartRefreshListener cartRefreshListener, boolean refreshEnabled) {
        add(new ShippingOptionsHeaderAdapter(this));
        headerAdapter = new SoltatorPlusBannerAdapter(this);
        add(headerAdapter);
        shippingOptionsAdapter = new ShippingOptionAdapter(this, cart.id, shippingCallback, refreshEnabled);
        add(shippingOptionsAdapter);
        icePackAdapter = new IcePackAdapter(this, cart.id, cartRefreshListener);
        add(icePackAdapter);
        allOptionsAdapter = new ShippingOptionsAdapter(this, activity, cart.id, refreshEnabled);
        add(allOptionsAdapter);
        updateAdapters();
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // A total of exactly one row is reported as zero, so the section shows nothing when only a
        // single row would remain. For example, a super count of 1 gives 0 and a count of 5 gives
        // 5.
        return itemCount == 1 ? 0 : itemCount;
    }

    public void updateAdapters() {
        ShippingOptionAdapter shipping = shippingOptionsAdapter;
        // The short list reloads the cart by its own cartId, so it sees the cart as CartRepository
        // holds it now.
        shipping.cart = CartRepository.getCart(shipping.cartId);
        CarrierHelper.refreshCarrierServices(shipping.cartId, shipping.pickupEnabled);
        ArrayList<CarrierService> sorted = new ArrayList<>();
        List<CarrierService> shown = sorted;
        Iterable<CarrierService> details = shipping.cart.carrier_service_details;
        CarrierService selected = null;
        if (details != null) {
            for (CarrierService service : details) {
                // Intrinsics.areEqual is null-safe equality. A match marks the service the cart
                // uses now, and if several services match, the last one found is kept.
                if (Intrinsics.areEqual(service.carrierServiceSystemId, shipping.cart.carrier_service_system_id)) {
                    selected = service;
                }
                sorted.add(service);
            }
        }
        // shown still points to sorted here, so this sorts the whole list before it is cut.
        CollectionsKt.sortWith(shown, CarrierHelper.SERVICE_ORDER);
        // Only the first three options are shown; a selected option beyond them takes the last slot
        if (sorted.size() > 3) {
            // subList is a view backed by sorted, so the set call below also writes into sorted.
            shown = sorted.subList(0, 3);
            // For example, with five sorted services and the selected one at index 4, shown
            // becomes [s0, s1, s4]. indexOf uses equals.
            if (selected != null && sorted.indexOf(selected) >= 3) {
                shown.set(shown.size() - 1, selected);
            }
        }
        shipping.carrierServices = shown;
        shipping.notifyDataSetChanged();

        ShippingOptionsAdapter allOptions = allOptionsAdapter;
        CartBackend cart = CartRepository.getCart(allOptions.sellerId);
        CarrierHelper.refreshCarrierServices(allOptions.sellerId, allOptions.singleCarrier);
        // The full list takes the cart's own list as it is, without the sort or cut used for the
        // short list.
        ArrayList<CarrierService> carrierServices = cart.carrier_service_details;
        allOptions.carriers = carrierServices;
        // hasExtraRow is true exactly when the short list above was cut to three.
        allOptions.hasExtraRow = carrierServices != null && carrierServices.size() > 3;
        allOptions.notifyDataSetChanged();

        icePackAdapter.update();
    }
}
