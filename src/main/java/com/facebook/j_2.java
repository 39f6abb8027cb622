package com.facebook;

import android.net.Uri;

import com.adjust.sdk.OnDeeplinkResponseListener;

/**
 * The app's merged lambdas, told apart by kind. Kind 13: Adjust's deferred deep link listener,
 * letting Adjust open the deep link it received.
 */
public final class j_2 implements OnDeeplinkResponseListener {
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
}
