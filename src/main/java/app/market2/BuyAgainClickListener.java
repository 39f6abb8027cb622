/*
 * Handles a tap on a purchased item's buy-again button. It logs an analytics event with the order
 * id and vintage id, then opens the buying-options screen by class name for that item's wine.
 */
package app.market2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soltator.jsonModels.PurchaseItem;

import app.analytics.EventTracker;

public final class BuyAgainClickListener implements View.OnClickListener {
    public final OrderHistoryAdapter adapter;
    public final PurchaseItem purchaseItem;

    public BuyAgainClickListener(OrderHistoryAdapter adapter, PurchaseItem purchaseItem) {
        this.adapter = adapter;
        this.purchaseItem = purchaseItem;
    }

    @Override
    public void onClick(View view) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.ORDER_HISTORY_BUY_AGAIN,
                "Order id", adapter.orderId,
                "Vintage id", purchaseItem.vintage.getId());
        Context context = adapter.activity;
        Long vintageId = purchaseItem.vintage.getId();
        long wineId = purchaseItem.vintage.wine.getId();
        Intent intent = new Intent();
        intent.setClassName(context.getApplicationContext(), "com.soltator.activities.BuyingOptionsActivity");
        // The boxed vintage id may be null, and then no VINTAGE_ID extra is sent. The wine_id
        // extra is sent in every case.
        if (vintageId != null) {
            intent.putExtra("VINTAGE_ID", vintageId);
        }
        intent.putExtra("wine_id", wineId);
        context.startActivity(intent);
    }
}
