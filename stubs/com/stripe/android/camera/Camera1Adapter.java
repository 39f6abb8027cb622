// Stands in for Stripe camera-core's Camera1Adapter (not served here): only the step that reports an
// interrupted camera start to its error listener.
package com.stripe.android.camera;

public class Camera1Adapter {

    public interface CameraErrorListener {
        void onCameraAccessError(Throwable cause);
    }

    public CameraErrorListener errorListener;

    /** The camera start was interrupted: the error listener hears of it. */
    public static void f(Camera1Adapter adapter, InterruptedException e) {
        if (adapter.errorListener != null) {
            adapter.errorListener.onCameraAccessError(e);
        }
    }
}
