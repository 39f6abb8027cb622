/*
 * Static helpers that sort, classify and display a cart's carrier services. getShippingType sorts
 * each service into standard, express, relay or other, and the other helpers key off that type.
 * refreshCarrierServices removes relay services from the cached cart when relay is off, and
 * bindShippingOption disables relay rows in the same case. relaySettings is a shared static map
 * keyed by cart id. The pickup text helpers all return the location's name.
 */
package app.checkout3;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import app.campaign2.CartRepository;
import app.campaign2.ResultsParser;
import holders.ShippingOptionViewHolder;

/**
 * Carrier services of a cart: their shipping type (standard, express, or relay to a pickup
 * point), their order, their rows and the pickup location text.
 */
public final class CarrierHelper {

    /** Whether relay (pickup point) services may be offered, per cart id. */
    public static final HashMap<Long, Boolean> relaySettings = new HashMap<>();

    /** Cheapest shipping first; services without a price last. */
    public static final Comparator<CarrierService> SERVICE_ORDER = new Comparator<CarrierService>() {
        @Override
        public int compare(CarrierService first, CarrierService second) {
            // Sorts by ascending shipping amount; a service with no cart total or no amount counts
            // as unpriced and goes after every priced one. For example, amounts 5, none and 3 sort
            // as 3, 5, none, and two unpriced services compare equal.
            BigDecimal a = shippingAmount(first);
            BigDecimal b = shippingAmount(second);
            if (a == null) {
                return b == null ? 0 : 1;
            }
            if (b == null) {
                return -1;
            }
            return a.compareTo(b);
        }
    };

    private CarrierHelper() {
    }

    public enum ShippingType {
        STANDARD,
        EXPRESS,
        RELAY,
        OTHER
    }

    /** Told when the user picks a carrier service. */
    public interface ShippingCallback {
        void onCarrierSelected(CarrierService carrierService);
    }

    private static BigDecimal shippingAmount(CarrierService service) {
        return service != null && service.cart_total != null ? service.cart_total.shipping_amount : null;
    }

    public static ShippingType getShippingType(CarrierService service) {
        if (service == null) {
            return ShippingType.OTHER;
        }
        // The FedEx relay system id is checked before service_type, so that carrier counts as
        // relay whatever its type text says.
        if (CartBackend.SOLTATOR_FEDEX_RELAY.equals(service.carrierServiceSystemId)) {
            return ShippingType.RELAY;
        }
        String type = service.service_type;
        if (type == null) {
            return ShippingType.OTHER;
        }
        if (type.equalsIgnoreCase("standard")) {
            return ShippingType.STANDARD;
        }
        if (type.equalsIgnoreCase("express")) {
            return ShippingType.EXPRESS;
        }
        // Matching ignores case. Besides "relay", any type containing "pickup", such as
        // "Store_Pickup", counts as relay; null or unknown types give OTHER.
        if (type.equalsIgnoreCase("relay") || type.toLowerCase().contains("pickup")) {
            return ShippingType.RELAY;
        }
        return ShippingType.OTHER;
    }

    /** The type of the cart's selected carrier service. */
    public static ShippingType getShippingType(CartBackend cart) {
        return getShippingType(cart != null ? cart.getSelectedCarrier() : null);
    }

    public static ShippingType shippingType(CartBackend cart) {
        return getShippingType(cart);
    }

    public static ShippingType getCartShippingType(CartBackend cart) {
        return getShippingType(cart);
    }

    /** Remembers whether the cart may offer relay services. */
    public static void saveCarrierSettings(long cartId, boolean relayEnabled) {
        // Overwrites any earlier setting for the same cart id.
        relaySettings.put(cartId, relayEnabled);
    }

    /** Drops relay services from the cached cart when relay is not enabled for it. */
    public static void refreshCarrierServices(long cartId, boolean relayEnabled) {
        CartBackend cart = CartRepository.getCart(cartId);
        // Nothing changes when relay is enabled or when the cart or its service list is missing
        // from the cache. Otherwise the cached list is edited in place, and every reader of that
        // cart sees the change.
        if (relayEnabled || cart == null || cart.carrier_service_details == null) {
            return;
        }
        for (Iterator<CarrierService> iterator = cart.carrier_service_details.iterator(); iterator.hasNext(); ) {
            if (getShippingType(iterator.next()) == ShippingType.RELAY) {
                // Removing through the iterator lets the list shrink while it is being walked
                // without a ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    /** Name, delivery estimate, price and selection of one shipping option row. */
    public static void bindShippingOption(ShippingOptionViewHolder holder, CarrierService service, String selectedSystemId, boolean relayEnabled) {
        holder.nameView.setText(service.carrierDisplayName);
        holder.deliveryView.setText(deliveryText(holder.itemView, service));
        BigDecimal amount = shippingAmount(service);
        holder.priceView.setText(amount != null ? ResultsParser.formatPrice(amount.floatValue(), null) : "");
        // Rows are matched by carrier service system id, and a null selected id leaves every row
        // unchecked.
        holder.selectView.setChecked(selectedSystemId != null && selectedSystemId.equals(service.carrierServiceSystemId));
        // Unless relay is enabled, relay rows stay visible but both the row and its selector are
        // disabled; every other type is enabled.
        boolean enabled = relayEnabled || getShippingType(service) != ShippingType.RELAY;
        holder.itemView.setEnabled(enabled);
        holder.selectView.setEnabled(enabled);
    }

    private static String deliveryText(View view, CarrierService service) {
        java.text.DateFormat format = DateFormat.getMediumDateFormat(view.getContext());
        // Both dates give "from - to" in the device's medium date format, and an end date alone
        // gives that one date. A start date alone, or no dates, gives an empty text.
        if (service.promisedDeliveryDateFrom != null && service.promisedDeliveryDateTo != null) {
            return format.format(service.promisedDeliveryDateFrom) + " - " + format.format(service.promisedDeliveryDateTo);
        }
        if (service.promisedDeliveryDateTo != null) {
            return format.format(service.promisedDeliveryDateTo);
        }
        return "";
    }

    /** The pickup point as one line of text; empty without one. */
    public static String formatPickupLocation(PickupLocation location) {
        // A null location or an empty name gives "", otherwise the name alone. formatAddress,
        // formatDetails and pickupAddressText return this same text.
        if (location == null || TextUtils.isEmpty(location.name)) {
            return "";
        }
        return location.name;
    }

    public static String formatAddress(PickupLocation location) {
        return formatPickupLocation(location);
    }

    public static String formatDetails(PickupLocation location) {
        return formatPickupLocation(location);
    }

    public static String pickupAddressText(PickupLocation location) {
        return formatPickupLocation(location);
    }
}
