// Stand-in for Google Pay's Wallet entry point (play-services-wallet, not served).
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context) {
        return new PaymentsClient();
    }
}
