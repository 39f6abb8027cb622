/*
 * Handles the reply to an order cancel request. On success it logs a cancel event with the order
 * id, passes the returned order to the parent, reloads the order and shows a confirmation dialog.
 * An unsuccessful reply and a network failure both end in showCancelFailure, so the user sees the
 * same outcome for either.
 */
package app.market;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.OrderHistoryParent;

import app.analytics.EventTracker;

import java.io.Serializable;

public final class OrderCancelCallback implements Callback<PurchaseOrder> {

    public final OrderHistoryParent parent;
    /**
     * The order being cancelled; only its id is used, for the analytics event.
     */
    public final PurchaseOrder order;

    public OrderCancelCallback(OrderHistoryParent parent, PurchaseOrder order) {
        this.parent = parent;
        this.order = order;
    }

    @Override
    public final void onFailure(Call<PurchaseOrder> call, Throwable t) {
        OrderHistoryParent.showCancelFailure(parent);
    }

    @Override
    public final void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> response) {
        if (response.isSuccessful()) {

            Serializable[] analyticsParams = new Serializable[]{"Order id", order.id};
            EventTracker.getInstance().trackEvent(EventTracker.EventName.ORDER_HISTORY_CANCEL_DONE, analyticsParams);

            PurchaseOrder cancelledOrder = response.body();

            // Cancel success. Update order and refresh the list.
            parent.onOrderUpdated(cancelledOrder);
            // Runs after onOrderUpdated, so the parent first takes the returned order and then
            // reloads.
            parent.loadOrder();

            // The dialog is shown under the tag "CancelConfirm" with the parent's fragment
            // manager.
            NotificationDialogFragment.newInstance(0,
                    parent.getString(R.string.order_cancelled),
                    parent.getString(R.string.order_cancelled_confirmation)).show(parent.getSupportFragmentManager(), "CancelConfirm");

        } else {

            // Cancel failed.
            OrderHistoryParent.showCancelFailure(parent);
        }
    }
}
