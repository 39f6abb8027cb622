package com.facebook;

import android.net.Uri;

import com.adjust.sdk.OnDeeplinkResponseListener;

import checkout2.PaymentMethod2;

/**
 * The app's merged lambdas, told apart by kind. Kind 13: Adjust's deferred deep link listener,
 * letting Adjust open the deep link it received. Kind 11: the Google Pay method's preparation,
 * which needs no answer.
 */
public final class j_2 implements OnDeeplinkResponseListener, PaymentMethod2.PrepareCallback {
    public final int kind;

    public j_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean launchReceivedDeeplink(Uri deeplink) {
        switch (kind) {
            default:
                return true;
        }
    }

    @Override
    public final void onPrepared(PaymentMethod2 paymentMethod, boolean enabled) {
    }
}
