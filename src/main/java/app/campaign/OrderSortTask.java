package app.campaign;

import com.soltator.jsonModels.PurchaseOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Background work on purchase orders, picked by kind. Kind 0 puts the orders (a list, or a single
 * order) newest first and then tells the listener, if any.
 */
public final class OrderSortTask implements Runnable {
    public final int kind;
    public final Object target;
    public final OrderUtils.Listener listener;

    public OrderSortTask(int kind, Object target, OrderUtils.Listener listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                List<PurchaseOrder> orders;
                if (this.target instanceof List) {
                    orders = (List<PurchaseOrder>) this.target;
                } else {
                    orders = this.target != null ? new ArrayList<>(Collections.singletonList((PurchaseOrder) this.target)) : null;
                }
                OrderUtils.process(orders);
                if (this.listener != null) {
                    this.listener.complete();
                }
            }
        }
    }
}
