/*
 * Builds a flat list of alternating label/value pairs describing the cart and hands it, with any
 * extra caller parameters, to the shared event tracker under the given event name.
 */
package app.checkout3;

import com.soltator.restmanager.vivinomodels.CartBackend;

import app.analytics.EventTracker;
import checkout.AppConstants;

import java.io.Serializable;

public final class CartTracking {
    public static void logCartEvent(CartBackend cart, EventTracker.EventName evtName, Serializable... params) {
        Serializable[] eventParams;
        if (cart != null) {
            // A merchant that is null sends an empty name rather than null.
            eventParams = new Serializable[]{"Merchant id", cart.merchant_id, "Merchant name", cart.merchant != null ? cart.merchant.getName() : "", "Cart Id", cart.id};
        } else {
            int clubMode = AppConstants.clubMode;
            // Without a cart, only this fixed club pair is sent as the base parameters.
            eventParams = new Serializable[]{"Club id", "1"};
        }

        EventTracker.getInstance().trackEventWithArgs(evtName, eventParams, params);
    }
}
