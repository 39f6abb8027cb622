/*
 * Static singleton that forwards log lines, exceptions, custom keys and user ids to Crashlytics,
 * looking up the Crashlytics instance anew on every call. When that lookup fails, log and
 * recordException fall back to Logcat, while key and user-id calls are silently dropped. Most
 * public methods are aliases that forward to log, recordException or setCustomKey.
 */
package reporting;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Sends breadcrumbs, keys and non-fatal exceptions to Crashlytics. While Firebase is not
 * initialised (no google-services setup, tests, offline first start) the calls only log locally.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private static ErrorReporter instance;

    /**
     * Synchronized lazy creation. Because the object holds no state, every instance behaves the
     * same.
     */
    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public static ErrorReporter instance() {
        return getInstance();
    }

    /** The Crashlytics instance, or null when Firebase has not been initialised. */
    private static FirebaseCrashlytics crashlytics() {
        // getInstance throws IllegalStateException when no default Firebase app exists.
        try {
            return FirebaseCrashlytics.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    public void log(String message) {
        FirebaseCrashlytics crashlytics = crashlytics();
        if (crashlytics != null) {
            crashlytics.log(message);
        } else {
            Log.d(TAG, message);
        }
    }

    public void report(Throwable throwable) {
        recordException(throwable);
    }

    public void logException(Throwable throwable) {
        recordException(throwable);
    }

    public void recordException(Throwable throwable) {
        FirebaseCrashlytics crashlytics = crashlytics();
        if (crashlytics != null) {
            crashlytics.recordException(throwable);
        } else {
            Log.w(TAG, throwable);
        }
    }

    public void setCustomKey(String key, String value) {
        FirebaseCrashlytics crashlytics = crashlytics();
        if (crashlytics != null) {
            // A null value is sent as the text "null", matching what String.valueOf gives the
            // value-first forms below.
            crashlytics.setCustomKey(key, value == null ? "null" : value);
        }
    }

    /** Same as the other form, value first (as the callers pass ids). */
    public void setCustomKey(Object value, String key) {
        // key is a String here, so Java picks the key-first overload and the call does not
        // recurse. Example: setCustomKey(42L, "vintage_id") stores "42" under vintage_id. A caller
        // passing two Strings always reaches the key-first form, even if it meant value first.
        setCustomKey(key, String.valueOf(value));
    }

    /**
     * setLongKey, setTag, addContext and logValue all use this same value-first form.
     */
    public void setLongKey(Object value, String key) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setTag(Object value, String key) {
        setCustomKey(key, String.valueOf(value));
    }

    public void addContext(Object value, String key) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setUserId(String userId) {
        FirebaseCrashlytics crashlytics = crashlytics();
        if (crashlytics != null) {
            // Without Crashlytics the user id is dropped, with no local log.
            crashlytics.setUserId(userId);
        }
    }

    public void reportException(Throwable throwable) {
        recordException(throwable);
    }

    public void record(Throwable throwable) {
        recordException(throwable);
    }

    /**
     * Breadcrumbs and screen names below are plain log lines.
     */
    public void addBreadcrumb(String message) {
        log(message);
    }

    public void logScreen(String screenName) {
        log(screenName);
    }

    public void logValue(Object value, String key) {
        setCustomKey(key, String.valueOf(value));
    }

    /**
     * setStringKey and addExtra keep the key-first order.
     */
    public void setStringKey(String key, String value) {
        setCustomKey(key, value);
    }

    public void addExtra(String key, String value) {
        setCustomKey(key, value);
    }
}
