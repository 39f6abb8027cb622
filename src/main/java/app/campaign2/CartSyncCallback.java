package app.campaign2;

import com.soltator.checkout.activities.OrderSummaryIntermediateActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;
import java.util.List;

import app.checkout3.CheckoutNavigation;
import app.database.DatabaseHelper;
import app.events.db.OldEventDeleter;

/**
 * Handles the carts fetch. On success the local cart tables are replaced. Both outcomes then open
 * the order summary or the cart screen.
 */
public final class CartSyncCallback implements w20.d_2<ArrayList<CartBackend>> {
    public final CartRepository.Callback callback;

    public CartSyncCallback(OldEventDeleter oldEventDeleter) {
        this.callback = oldEventDeleter;
    }

    @Override
    public final void p(w20.b_2<ArrayList<CartBackend>> call, Throwable throwable) {
        CartRepository.Callback callback = this.callback;
        if (callback != null) {
            OldEventDeleter oldEventDeleter = (OldEventDeleter) callback;
            OrderSummaryIntermediateActivity orderSummaryIntermediateActivity = (OrderSummaryIntermediateActivity) oldEventDeleter.store;
            long cartId = oldEventDeleter.cutoffMs;
            int lastVisibleTab = OrderSummaryIntermediateActivity.LAST_VISIBLE_TAB;
            orderSummaryIntermediateActivity.getClass();
            if (CartRepository.getCart(cartId).valid) {
                CheckoutNavigation.openOrderSummary(orderSummaryIntermediateActivity, cartId, null);
            } else {
                CartRepository.openCartScreen(orderSummaryIntermediateActivity);
            }
        }
    }

    @Override
    public final void z(w20.b_2<ArrayList<CartBackend>> call, w20.z_2<ArrayList<CartBackend>> response) {
        // When a() is false or the body is null, nothing is written and the callback is not run.
        if (response.a()) {
            Object body = response.b;
            if (body != null) {
                try {
                    // Deleting and reinserting share one transaction, so a failure partway through
                    // leaves the old carts in place. endTransaction in finally always closes it.
                    DatabaseHelper.beginTransaction();
                    DatabaseHelper.getDaoSession().getCartItemDao().deleteAll();
                    DatabaseHelper.getDaoSession().getCartDao().deleteAll();
                    for (CartBackend cartBackend : (List<CartBackend>) body) {
                        CartRepository.insertCart(cartBackend);
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }
                // After the table rewrite, the carts are also passed to saveCarts.
                CartRepository.saveCarts(response.b);
                CartRepository.Callback callback = this.callback;
                if (callback != null) {
                    OldEventDeleter oldEventDeleter = (OldEventDeleter) callback;
                    OrderSummaryIntermediateActivity orderSummaryIntermediateActivity = (OrderSummaryIntermediateActivity) oldEventDeleter.store;
                    long cartId = oldEventDeleter.cutoffMs;
                    int lastVisibleTab = OrderSummaryIntermediateActivity.LAST_VISIBLE_TAB;
                    orderSummaryIntermediateActivity.getClass();
                    // The order summary opens only if the cart is still valid after the sync;
                    // otherwise the cart screen opens.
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
