package androidx.appcompat.widget;

import android.util.Log;

/**
 * The app's outlined error-log helper.
 */
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    /** Logs the message followed by the exception at error level under tag. */
    public static void logError(String message, Throwable throwable, String tag) {
        Log.e(tag, message + throwable);
    }
}
