/*
 * Lists a cart's carrier services as selectable shipping options. loadServices runs from the
 * constructor. It reloads the cart from CartRepository, refreshes its carrier services and sorts
 * them with SERVICE_ORDER. It then logs one analytics event per service and regroups the list in
 * place as standard, then express, then all other services. Binding draws each option through
 * CarrierHelper. For the cart's chosen option, when the cart ships by relay and has pickup
 * details, it also shows the pickup address as a tappable line.
 */
package checkout.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.h2_2;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.CartTotal;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.checkout3.CarrierHelper;
import app.checkout3.CartTracking;

import holders.ShippingOptionViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;

import listeners.IndexedClickListener;

import app.campaign2.CartRepository;

public final class ShippingOptionsAdapter extends RecyclerView.Adapter<ShippingOptionViewHolder> {
    public final CarrierHelper.ShippingCallback listener;
    public final long cartId;
    /**
     * Passed to CarrierHelper.bindShippingOption for every row.
     */
    public final boolean relayEnabled;
    /**
     * Passed to CarrierHelper.refreshCarrierServices when the services are loaded.
     */
    public final boolean refreshEnabled;
    public CartBackend cart;
    /**
     * The same list object as cart.carrier_service_details, so the sort and the regrouping below
     * also change the cart's list.
     */
    public ArrayList<CarrierService> services;

    public ShippingOptionsAdapter(CarrierHelper.ShippingCallback shippingCallback, long cartId, boolean relayEnabled, boolean refreshEnabled) {
        listener = shippingCallback;
        this.cartId = cartId;
        this.relayEnabled = relayEnabled;
        this.refreshEnabled = refreshEnabled;
        loadServices();
    }

    @Override
    public int getItemCount() {
        // When the cart has no service details, this list is null and the adapter shows no rows.
        return services == null ? 0 : services.size();
    }

    public void loadServices() {
        cart = CartRepository.getCart(cartId);
        CarrierHelper.refreshCarrierServices(cartId, refreshEnabled);
        services = cart.carrier_service_details;

        if (services != null) {
            // The services are sorted before the split, and the split keeps their order, so each
            // group stays in SERVICE_ORDER order.
            services.sort(CarrierHelper.SERVICE_ORDER);

            // Standard options first, then express, then all others
            ArrayList<CarrierService> standard = new ArrayList<>();
            ArrayList<CarrierService> express = new ArrayList<>();
            ArrayList<CarrierService> other = new ArrayList<>();
            for (int i = 0; i < services.size(); i++) {
                CarrierService carrierService = services.get(i);
                // getShippingType can run twice for one service: once to test for standard and
                // again to test for express.
                if (CarrierHelper.ShippingType.STANDARD.equals(CarrierHelper.getShippingType(carrierService))) {
                    standard.add(carrierService);
                } else if (CarrierHelper.ShippingType.EXPRESS.equals(CarrierHelper.getShippingType(carrierService))) {
                    express.add(carrierService);
                } else {
                    other.add(carrierService);
                }

                // Defaults mean every event carries all of its keys. A null service logs empty
                // strings, zero hours and a null price.
                String displayName = "";
                String option = "";
                long estimatedDeliveryTimeMinHours = 0;
                long estimatedDeliveryTimeMaxHours = 0;
                BigDecimal shippingPrice = null;
                if (carrierService != null) {
                    displayName = carrierService.carrierDisplayName;
                    option = carrierService.service_type;
                    estimatedDeliveryTimeMinHours = h2_2.C(carrierService.promisedDeliveryDateFrom);
                    estimatedDeliveryTimeMaxHours = h2_2.C(carrierService.promisedDeliveryDateTo);
                    CartTotal cartTotal = carrierService.cart_total;
                    if (cartTotal != null) {
                        shippingPrice = cartTotal.shipping_amount;
                    }
                }

                // i is the position in the sorted list before regrouping. For example, if the
                // sorted list is [express E, standard S], E is logged at 0 and S at 1, although S
                // ends up first.
                CartTracking.logCartEvent(cart, EventTracker.EventName.CHECKOUT_ALL_SHIPPING_OPTIONS,
                        "carrier_display_name", displayName,
                        "shipping_price", shippingPrice,
                        "shipping_option", option,
                        "estimated_delivery_time_min_hours", estimatedDeliveryTimeMinHours,
                        "estimated_delivery_time_max_hours", estimatedDeliveryTimeMaxHours,
                        "position_of_option", i);
            }
            // The list is cleared and refilled rather than replaced, so it stays the same object
            // the cart holds. Every service falls into exactly one group, so the count does not
            // change.
            services.clear();
            services.addAll(standard);
            services.addAll(express);
            services.addAll(other);
        }
    }

    @Override
    public ShippingOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ShippingOptionViewHolder viewHolder = new ShippingOptionViewHolder(inflater.inflate(R.layout.item_shipping_option, parent, false));

        // The row and its select view share one listener instance, so a tap on either one triggers
        // the same action.
        final com.stripe.android.view.a_2 clickListener = new com.stripe.android.view.a_2(21, this, viewHolder);
        viewHolder.itemView.setOnClickListener(clickListener);
        viewHolder.selectView.setOnClickListener(clickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ShippingOptionViewHolder holder, int position) {
        CarrierHelper.bindShippingOption(holder, services.get(position), cart.carrier_service_system_id, relayEnabled);

        final CarrierService service = services.get(position);
        // The pickup line shows only when the cart has pickup details, the cart ships by relay,
        // and this row is the cart's chosen service.
        if (cart.pickup_location_details != null
                && CarrierHelper.ShippingType.RELAY.equals(CarrierHelper.getCartShippingType(cart))
                && cart.carrier_service_system_id.equals(service.carrierServiceSystemId)) {
            holder.pickupLocationAddressInfo.setVisibility(View.VISIBLE);
            holder.pickupLocationAddressInfo.setText(CarrierHelper.formatPickupLocation(cart.pickup_location_details));
            holder.pickupLocationAddressInfo.setOnClickListener(new IndexedClickListener(12, this, service));
        } else {
            // The line is hidden on purpose, because recycled holders may still show the line from
            // an earlier bind.
            holder.pickupLocationAddressInfo.setVisibility(View.GONE);
        }
    }
}
