/*
 * Runnable that redraws one order's row: it looks up the order's index in fragment.orders through
 * OrderUtils and notifies the adapter for that item, doing nothing when the lookup returns -1.
 */
package app.elbevik;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.elbevik.OrderHistoryOverviewFragment;

import app.campaign.OrderUtils;

public final class OrderHistoryUpdater implements Runnable {
    public final OrderHistoryOverviewFragment fragment;
    public final PurchaseOrder order;

    public OrderHistoryUpdater(final OrderHistoryOverviewFragment fragment, final PurchaseOrder order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public final void run() {
        final int orderIndex = OrderUtils.findOrderIndex(this.fragment.orders, this.order);
        if (orderIndex != -1) {
            this.fragment.adapter.notifyItemChanged(orderIndex);
        }
    }
}
