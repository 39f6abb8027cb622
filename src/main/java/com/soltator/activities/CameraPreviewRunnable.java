package com.soltator.activities;

import android.view.animation.AccelerateInterpolator;

/**
 * Runs once the camera preview is ready: the cover view over the preview fades out.
 */
public final class CameraPreviewRunnable implements Runnable {
    public final CaptureCameraActivityForRetake activity;

    public CameraPreviewRunnable(CaptureCameraActivityForRetake activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.dummyView.animate()
                .alpha(0)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }
}
