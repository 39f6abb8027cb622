/*
 * Loads one purchase order by the id passed in the intent, shows a progress overlay while the
 * request runs, then fills the app bar header and an items list from the response. It relies on
 * the parent's onCreate having already set the layout and the progress view before its own view
 * lookups, and it starts the first load at the end of onCreate. A failed load closes the screen.
 * Order changes from the cancel flow arrive through onOrderUpdated, which redraws the header and
 * sets a result carrying the updated order. Cancellation events for the same order redraw the
 * header from the stored copy.
 */
package com.soltator.elbevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.campaign.OrderSortTask;
import app.campaign.OrderShipmentsCallback;
import app.campaign.OrderUtils;
import app.campaign2.FeatureFlag;
import app.events.OrderCancelledEvent;
import dates.DateFormatStyle;
import app.market2.OrderHistoryDetailsSection;
import app.net.interceptors.SessionManager;
import network.NetworkUtils;

import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.elbevik.R;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import java.util.Date;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a single purchase order with its items.
 */
public class OrderHistoryDetailsActivity extends OrderHistoryParent {
    /**
     * Null until a load succeeds. After that, only a successful fetch or onOrderUpdated replaces
     * it, so later header redraws use the latest copy.
     */
    public PurchaseOrder purchaseOrder;
    public String purchaseId;
    /**
     * True only when the "address_change_link" setting is exactly "on". It is handed to the items
     * adapter.
     */
    public boolean addressChangeLinkEnabled;

    public View detailsContainer;
    /**
     * Stays null until the first successful load, which is how the cancellation handler ignores
     * events that arrive earlier.
     */
    public OrderHistoryDetailsSection itemsAdapter;

    public RecyclerView itemsRecyclerView;
    public ActionBar actionBar;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_history_details;
    }

    @Override
    public final void loadOrder() {
        // When offline it returns without touching any view, and the parent's flipper shows the
        // offline page instead.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        // Hides the old or empty content while the progress overlay is visible.
        detailsContainer.setVisibility(View.INVISIBLE);
        AnimationUtils.showView(progressBarContainer);
        SessionManager.getInstance().getClass();
        SessionManager.getRestInterface().getPurchaseOrder(purchaseId).enqueue(new Callback<PurchaseOrder>() {
            @Override
            public void onFailure(Call<PurchaseOrder> call, Throwable t) {
                // A network failure closes the screen instead of leaving an empty order on
                // display.
                supportFinishAfterTransition();
            }

            @Override
            public void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> apiResponse) {
                // A non-2xx status is treated like a network failure.
                if (!apiResponse.isSuccessful()) {
                    supportFinishAfterTransition();
                    return;
                }

                purchaseOrder = apiResponse.body();

                // The item count falls back to 0 when the order has no items list.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.ORDER_HISTORY_ORDERS_SHOW,
                        "Screen", "Order Page", "Order id", purchaseOrder.id, "Number of orders", purchaseOrder.items != null ? purchaseOrder.items.size() : 0);

                Date referenceDate = OrderUtils.referenceDate;
                // The sort task runs on its own single-thread executor, so the work stays off the
                // main thread.
                Executors.newSingleThreadExecutor().execute(new OrderSortTask(0, purchaseOrder, null));
                android.support.v4.media.c_2.e().getPurchaseOrderShipments(purchaseOrder.id).enqueue(new OrderShipmentsCallback(purchaseOrder));

                if (actionBar != null) {
                    // The generic title from onCreate is replaced by the order-id string filled
                    // with purchaseId.
                    actionBar.setTitle(getString(R.string.order_id, purchaseId));
                    ViewUtils.setActionBarTypeface(OrderHistoryDetailsActivity.this);
                }

                bindOrder(purchaseOrder);
                // The adapter is rebuilt from the fresh order's fields plus the requested id and
                // the address-link flag.
                itemsAdapter = new OrderHistoryDetailsSection(OrderHistoryDetailsActivity.this, purchaseOrder.items, purchaseOrder.status,
                        purchaseOrder.can_update_shipping_address, purchaseOrder.pickup_location_details, purchaseOrder.shipping,
                        purchaseOrder.billing, purchaseOrder.merchant, purchaseOrder.currency_code, purchaseId, purchaseOrder.items_tax_included, addressChangeLinkEnabled);
                itemsRecyclerView.setAdapter(itemsAdapter);
                // The content is shown only after the adapter is attached, so the list never
                // appears half-filled.
                hideProgress();
                detailsContainer.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    public final void onReorderFailed(String info) {
        hideProgress();
        NotificationDialogFragment.newInstance(0, getString(R.string.order_history_reorder_failed_title),
                getString(R.string.order_history_reorder_failed_message_details)).show(getSupportFragmentManager(), "ReorderFail");
    }

    @Override
    public final void onOrderUpdated(PurchaseOrder order) {
        // Keeps the stored order current, so a later cancellation event redraws with the new
        // status.
        purchaseOrder = order;
        bindOrder(order);
        Intent intent = new Intent();
        // The caller gets the updated order under "updated_purchase_order". The cast means
        // PurchaseOrder must be Parcelable.
        intent.putExtra("updated_purchase_order", (Parcelable) order);
        setResult(RESULT_OK, intent);
    }

    public final void bindOrder(PurchaseOrder purchaseOrder) {
        // Draws the order header into the app bar with full date formatting.
        OrderUtils.setupOrderHeader(this, purchaseOrder, true, findViewById(R.id.app_bar), getSupportFragmentManager(), DateFormatStyle.FULL);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The parent sets the content view and finds the progress view here, so the lookups below
        // depend on this call coming first.
        super.onCreate(savedInstanceState);

        purchaseId = getIntent().getStringExtra("purchase_id");
        if (purchaseId == null) {
            supportFinishAfterTransition();
        }

        detailsContainer = findViewById(R.id.order_history_details_container);
        itemsRecyclerView = findViewById(R.id.order_history_items_recycler_view);
        itemsRecyclerView.setNestedScrollingEnabled(true);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.order_history_details));
        }
        ViewUtils.setActionBarTypeface(this);

        FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
        addressChangeLinkEnabled = "on".equals(settingsManager.getString("address_change_link"));
        // Must run after the views and flag above are set, because the response callback uses all
        // of them.
        loadOrder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderCancelledEvent ev) {
        // Reacts only to events for this screen's order, and only once the adapter exists.
        if (itemsAdapter != null && ev.purchaseId.equals(purchaseId)) {
            bindOrder(purchaseOrder);
            if (OrderUtils.shouldRefreshItems(itemsAdapter.status, itemsAdapter.orderId)) {
                itemsAdapter.trackVintages(itemsAdapter.items);
            }
        }
    }
}
