package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.io.IOException;
import java.util.HashMap;

/**
 * Confirms the PayPal payment of a purchase order after PayPal redirected back with success
 * (queued by PayPalPaymentMethod.handleRedirect under a name unique per order).
 */
public class PayPalConfirmationWorker extends ConnectedWorker {

    public PayPalConfirmationWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Result performWork() {
        String purchaseOrderId = getString("purchase_order_id");
        if (purchaseOrderId == null) {
            return Result.failure();
        }
        try {
            restInterface.confirmPayPalPayment(purchaseOrderId, new HashMap<String, Object>()).execute();
        } catch (IOException e) {
            return Result.retry();
        }
        return reportProgress();
    }
}
