/*
 * schedule queues a cancellation per purchase order id with REPLACE, so scheduling again for the
 * same order drops a pending one. performWork sends the order with status Cancelled and the stored
 * token. An IOException retries, and any server answer counts as done.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.soltator.jsonModels.PurchaseOrderCancelBody;
import com.soltator.jsonModels.Status;

import java.io.IOException;

/**
 * Cancels a purchase order whose PayPal payment the user called off, with the order's Cancelled
 * token.
 */
public class PayPalCancellationWorker extends ConnectedWorker {

    public PayPalCancellationWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static void schedule(String purchaseOrderId, String token) {
        Data data = new Data.Builder()
                .putString("purchase_order_id", purchaseOrderId)
                .putString("token", token)
                .build();
        // The name holds the order id, so cancellations of different orders never replace each
        // other.
        enqueueWork("PayPalCancellationWorker" + purchaseOrderId, data, PayPalCancellationWorker.class, ExistingWorkPolicy.REPLACE);
    }

    @Override
    public final Result performWork() {
        String purchaseOrderId = getString("purchase_order_id");
        // Without an order id there is nothing to cancel, and a retry could not help.
        if (purchaseOrderId == null) {
            return Result.failure();
        }
        PurchaseOrderCancelBody body = new PurchaseOrderCancelBody();
        body.status = Status.Cancelled;
        try {
            // The response is not checked, so a refused update still ends in reportProgress.
            restInterface.updatePurchaseOrder(purchaseOrderId, getString("token"), body).execute();
        } catch (IOException e) {
            return Result.retry();
        }
        return reportProgress();
    }
}
