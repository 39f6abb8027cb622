/*
 * Builds the club subscription management screen once an address format arrives, then fills it in
 * from the previous box's purchase order. onResponse hides the host activity's progress bar and
 * sends an analytics event. It then puts a new subscription adapter on the recycler view and
 * stores it on the activity. When the previous box has a purchase order id, it fetches that order
 * and copies its items into the adapter's preview and header bands. For a shipped box it also
 * requests the order's shipments. The two requests run in parallel, so either may finish first.
 */
package com.soltator.elbevik.activities;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.TextUtils;
import android.util.Log;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.MixedCaseBottlesView;

import java.util.ArrayList;

import app.analytics.EventTracker;

import app.campaign2.VintageImageUtils;
import app.market.ShipmentsCallback;

import app.market2.IxdaTixSubscriptionAdapter;

import app.market.bands.PreviewBoxReadyAdapter;
import app.market.bands.MixedCaseBand;

import network.NetworkUtils;

public final class AddressFormatCallback implements Callback<AddressFormat> {
    /**
     * Supplies the activity whose progressBar, recyclerView, adapter and api fields are read and
     * written here.
     */
    public final ManagementActivityCallback host;
    public final IxdaTix club;
    /**
     * Subscription state read for tracking and for deciding whether the previous box's order and
     * shipments are requested.
     */
    public final IxdaTixSubscriptionInfo info;

    public AddressFormatCallback(ManagementActivityCallback host, IxdaTix club, IxdaTixSubscriptionInfo info) {
        this.host = host;
        this.club = club;
        this.info = info;
    }

    @Override
    public final void onResponse(Call<AddressFormat> call, final Response<AddressFormat> response) {
        // Hidden before the body check, so a response with a null body also clears the spinner but
        // builds no list.
        host.activity.progressBar.hide();

        if (response.body() != null) {
            // Any missing status, or a missing previous or next box, is sent as a null tracking
            // value rather than skipped.
            EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_MANAGEMENT_SHOW,
                    "Club ID", club.id,
                    "Subscription status", info.status != null ? info.status.getTrackingName() : null,
                    "Previous box status", info.boxPrevious != null && info.boxPrevious.status != null ? info.boxPrevious.status.getTrackingName() : null,
                    "Next box status", info.boxNext != null && info.boxNext.status != null ? info.boxNext.status.getTrackingName() : null,
                    "Type", "Subscription management");

            // Stored on the activity so the nested order callback can reach the bands later.
            host.activity.adapter = new IxdaTixSubscriptionAdapter(host.activity, response.body(), club, info, host.activity);
            host.activity.recyclerView.setAdapter(host.activity.adapter);

            // Without a previous purchase order id the list is shown with no request for wines or
            // shipments.
            if (info.boxPrevious != null && info.boxPrevious.purchaseOrderId != null) {
                // Fill the previous box's bands with the wines of its purchase order
                host.activity.api.getPurchaseOrder(info.boxPrevious.purchaseOrderId).enqueue(new Callback<PurchaseOrder>() {
                    @Override
                    public final void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> response1) {
                        if (response1.isSuccessful()) {
                            PurchaseOrder order = response1.body();
                            // Starts loading bottle images before the bands below are refreshed.
                            for (PurchaseItem purchaseItem : order.items) {
                                VintageImageUtils.preload(purchaseItem.vintage, false);
                            }
                            // Read when the order response arrives, so it uses whichever adapter
                            // the activity holds at that moment.
                            IxdaTixSubscriptionAdapter adapter = AddressFormatCallback.this.host.activity.adapter;
                            PreviewBoxReadyAdapter previewBoxAdapter = adapter.readySection;
                            // The ready section can be absent, and then only the header band is
                            // filled. The header section has no such check.
                            if (previewBoxAdapter != null) {
                                // A fresh list replaces any earlier contents, so a repeated
                                // response does not append duplicates.
                                previewBoxAdapter.mixedCase.contents = new ArrayList<>();
                                for (PurchaseItem purchaseItem : order.items) {
                                    MixedContent content = new MixedContent();
                                    MixedCaseItem caseItem = new MixedCaseItem();
                                    content.item = caseItem;
                                    caseItem.vintage = purchaseItem.vintage;
                                    caseItem.price = new PriceAvailabilityResponse.Price();
                                    content.item.price.amount = purchaseItem.unit_price.floatValue();
                                    content.item.price.currency = order.currency_code;
                                    content.quantity = order.items.get(0).bottleCount;
                                    previewBoxAdapter.mixedCase.contents.add(content);
                                }
                                // A units sum of exactly 12 selects TWELVE; any other sum, for
                                // example 6 or 9, selects SIX.
                                previewBoxAdapter.bottleQuantity = order.items_units_sum == 12 ? MixedCaseBottlesView.BottleQuantity.TWELVE
                                        : MixedCaseBottlesView.BottleQuantity.SIX;
                                previewBoxAdapter.showPreview = true;
                                previewBoxAdapter.update();
                            }
                            // Filled the same way as the preview band, but it is marked loaded and
                            // refreshed only for a previous box that was delivered or shipped.
                            MixedCaseBand mixedCaseBand = adapter.headerSection;
                            mixedCaseBand.mixedCase.contents = new ArrayList<>();
                            for (PurchaseItem purchaseItem : order.items) {
                                MixedContent content = new MixedContent();
                                MixedCaseItem caseItem = new MixedCaseItem();
                                content.item = caseItem;
                                caseItem.vintage = purchaseItem.vintage;
                                caseItem.price = new PriceAvailabilityResponse.Price();
                                content.item.price.amount = purchaseItem.unit_price.floatValue();
                                content.item.price.currency = order.currency_code;
                                content.quantity = order.items.get(0).bottleCount;
                                mixedCaseBand.mixedCase.contents.add(content);
                            }
                            mixedCaseBand.bottleQuantity = order.items_units_sum == 12 ? MixedCaseBottlesView.BottleQuantity.TWELVE
                                    : MixedCaseBottlesView.BottleQuantity.SIX;
                            if (BoxStatus.DELIVERED.equals(mixedCaseBand.subscriptionInfo.boxPrevious.status)
                                    || BoxStatus.SHIPPED.equals(mixedCaseBand.subscriptionInfo.boxPrevious.status)) {
                                mixedCaseBand.loaded = true;
                                mixedCaseBand.update();
                                // Assigned after update() has run, so that refresh still sees the
                                // earlier lastTitle.
                                mixedCaseBand.lastTitle = order.id;
                            }
                        }
                    }

                    // On failure the bands keep whatever the adapter built without the order's
                    // wines.
                    @Override
                    public final void onFailure(Call<PurchaseOrder> call, Throwable t) {
                    }
                });

                // Shipments are requested only for a shipped previous box, independently of the
                // order request above.
                if (BoxStatus.SHIPPED.equals(info.boxPrevious.status)) {
                    String purchaseOrderId = info.boxPrevious.purchaseOrderId;
                    // An empty id or no network connection skips the shipments request silently.
                    if (!TextUtils.isEmpty(purchaseOrderId) && NetworkUtils.isConnected()) {
                        host.activity.api.getPurchaseOrderShipments(purchaseOrderId).enqueue(new ShipmentsCallback(host.activity));
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<AddressFormat> call, Throwable t) {
        // With no address format the recycler view gets no new adapter; the failure is only
        // logged.
        host.activity.progressBar.hide();
        Log.e("IxdaTixSubscriptionManagementActivity", "onError get address format");
    }
}
