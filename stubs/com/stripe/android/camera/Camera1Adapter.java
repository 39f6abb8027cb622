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

    /** A camera error: the error listener hears of it. */
    public static void d(Camera1Adapter adapter, Throwable cause) {
        if (adapter.errorListener != null) {
            adapter.errorListener.onCameraAccessError(cause);
        }
    }

    /** The camera's preview. */
    public static final class CameraPreview {
        /** An error of the preview is reported like any camera error. */
        public static void b(Camera1Adapter adapter, Throwable cause) {
            d(adapter, cause);
        }
    }
}
