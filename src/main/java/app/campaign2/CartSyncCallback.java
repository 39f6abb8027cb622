/*
 * Handles the result of a request for the user's carts. On success with a body, it replaces the
 * local cart and cart-item tables with the returned carts inside one database transaction and also
 * saves them through CartRepository. After a successful response with a body, and also after a
 * network failure, it sends the user from an OrderSummaryIntermediateActivity to the order summary
 * or to the cart screen. The stored Mapper can only come from an OldEventDeleter: its store field
 * holds the activity and its cutoffMs field holds the cart id.
 */
package app.campaign2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.checkout.activities.OrderSummaryIntermediateActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;
import java.util.List;

import app.checkout3.CheckoutNavigation;
import app.database.DatabaseHelper;
import app.events.db.OldEventDeleter;

public final class CartSyncCallback implements Callback<ArrayList<CartBackend>> {
    /**
     * Typed as a Mapper but only ever set from an OldEventDeleter, which both callbacks cast back.
     */
    public final CartRepository.Mapper callback;

    public CartSyncCallback(OldEventDeleter oldEventDeleter) {
        this.callback = oldEventDeleter;
    }

    @Override
    public final void onFailure(Call<ArrayList<CartBackend>> call, Throwable throwable) {
        CartRepository.Mapper callback = this.callback;
        if (callback != null) {
            OldEventDeleter oldEventDeleter = (OldEventDeleter) callback;
            OrderSummaryIntermediateActivity orderSummaryIntermediateActivity = (OrderSummaryIntermediateActivity) oldEventDeleter.store;
            long cartId = oldEventDeleter.cutoffMs;
            int lastVisibleTab = OrderSummaryIntermediateActivity.LAST_VISIBLE_TAB;
            orderSummaryIntermediateActivity.getClass();
            // Navigation runs even though the request failed, using whatever cart state the local
            // database already holds: a valid cart opens the order summary, otherwise the cart
            // screen opens.
            if (CartRepository.getCart(cartId).valid) {
                CheckoutNavigation.openOrderSummary(orderSummaryIntermediateActivity, cartId, null);
            } else {
                CartRepository.openCartScreen(orderSummaryIntermediateActivity);
            }
        }
    }

    @Override
    public final void onResponse(Call<ArrayList<CartBackend>> call, Response<ArrayList<CartBackend>> response) {
        // An unsuccessful response or a null body leaves the database untouched and triggers no
        // navigation.
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                try {
                    DatabaseHelper.beginTransaction();
                    // Both tables are cleared before reinsertion, so carts the server no longer
                    // returns disappear from the local database.
                    DatabaseHelper.getDaoSession().getCartItemDao().deleteAll();
                    DatabaseHelper.getDaoSession().getCartDao().deleteAll();
                    for (CartBackend cartBackend : (List<CartBackend>) body) {
                        CartRepository.insertCart(cartBackend);
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    // endTransaction runs in finally, so the transaction is closed even if a
                    // delete or an insert throws.
                    DatabaseHelper.endTransaction();
                }
                CartRepository.saveCarts(response.body());
                CartRepository.Mapper callback = this.callback;
                if (callback != null) {
                    OldEventDeleter oldEventDeleter = (OldEventDeleter) callback;
                    OrderSummaryIntermediateActivity orderSummaryIntermediateActivity = (OrderSummaryIntermediateActivity) oldEventDeleter.store;
                    long cartId = oldEventDeleter.cutoffMs;
                    int lastVisibleTab = OrderSummaryIntermediateActivity.LAST_VISIBLE_TAB;
                    orderSummaryIntermediateActivity.getClass();
                    // The cart is looked up only after the new carts are stored, so the check sees
                    // the freshly synced data.
                    if (CartRepository.getCart(cartId).valid) {
                        CheckoutNavigation.openOrderSummary(orderSummaryIntermediateActivity, cartId, null);
                    } else {
                        CartRepository.openCartScreen(orderSummaryIntermediateActivity);
                    }
                }
            }
        }
    }
}
