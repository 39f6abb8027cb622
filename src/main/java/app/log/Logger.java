package app.log;

import android.util.Log;

/**
 * Static logging used by the message pool and queues, and a shared instance for event names.
 */
public final class Logger {

    private static final String TAG = "Logger";

    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /** format is a String.format pattern. */
    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
