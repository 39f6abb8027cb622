package com.facebook;

import android.net.Uri;

import com.adjust.sdk.OnDeeplinkResponseListener;

import java.util.Collections;

import checkout2.PaymentMethod2;
import rx.functions.Func1;

/**
 * The app's merged stateless lambdas, told apart by kind; none of them captures anything.
 */
public final class j_2 implements Func1<Object, Object>, PaymentMethod2.PrepareCallback, OnDeeplinkResponseListener {
    public final int kind;

    public j_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call(Object value) {
        switch (this.kind) {
            case 14:
                // A failed notifications query yields an empty list.
                return Collections.emptyList();
            default:
                // Kind 12: each loaded page of user vintages is passed on as the items to emit.
                return value;
        }
    }

    /** Kind 11: the Google Pay method's ready state; the lambda captured nothing to update. */
    @Override
    public final void onPrepared(PaymentMethod2 paymentMethod, boolean enabled) {
    }

    /** Kind 13: Adjust opens the deferred deep link itself. */
    @Override
    public final boolean launchReceivedDeeplink(Uri deeplink) {
        return true;
    }
}
