/*
 * Picasso load callback that reports to the scanning callbacks through onCancel both when the
 * image loads and when it fails; the exception itself is not passed on.
 */
package com.soltator.fragments;

import com.squareup.picasso.Callback;

public final class RetakeImageCallback implements Callback {
    public final ScanningFragmentForRetake.ScanningCallbacks callback;

    public RetakeImageCallback(ScanningFragmentForRetake.ScanningCallbacks scanningCallbacks) {
        this.callback = scanningCallbacks;
    }

    @Override // images.ImageLoadCallback
    public final void onError(Exception exc) {
        this.callback.onCancel();
    }

    @Override // images.ImageLoadCallback
    public final void onSuccess() {
        this.callback.onCancel();
    }
}
