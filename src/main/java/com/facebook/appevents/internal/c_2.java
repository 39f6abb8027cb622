package com.facebook.appevents.internal;

import android.os.Handler;
import android.os.Looper;

import app.database.DatabaseHelper;
import app.market.band.MerchantCartBand;
import app.market2.AddMoreCallback;

/**
 * The app's merged background runnable for the "add more from merchant" band (only call site:
 * MainTabActivity, after a wine was added to a merchant's cart).
 */
public final class c_2 implements Runnable {
    public final MerchantCartBand band;
    public final long merchantGuid;
    public final AddMoreCallback callback;

    public c_2(MerchantCartBand band, long merchantGuid, AddMoreCallback callback) {
        this.band = band;
        this.merchantGuid = merchantGuid;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The band is pointed at the merchant (id for the footer's cart link, stored
        // merchant for its title and image) off the main thread, then the row is shown on the
        // main thread, since AddMoreCallback edits the feed's RecyclerView. A merchant not stored
        // locally shows nothing, because the band's title needs it.
        this.band.merchantId = this.merchantGuid;
        this.band.merchant = DatabaseHelper.getMerchantDao2().load(this.merchantGuid);
        if (this.band.merchant == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                c_2.this.callback.onAddMore();
            }
        });
    }
}
