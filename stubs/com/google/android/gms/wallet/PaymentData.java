// Stand-in for Google Pay's PaymentData (play-services-wallet, not served): the payment JSON a
// result intent carries under "paymentData", or null when it carries none.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent intent) {
        String json = intent != null ? intent.getStringExtra("paymentData") : null;
        return json != null ? new PaymentData(json) : null;
    }

    public String toJson() {
        return json;
    }
}
