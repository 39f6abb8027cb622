/*
 * Small static helpers for text length, concatenation, builder appends, error logging and fetching
 * the session's REST service.
 */
package android.support.v4.media;

import android.util.Log;

import com.soltator.retrofit.SoltatorGoRestInterface;

import app.net.interceptors.SessionManager;

/**
 * Outlined helpers the app's code calls.
 */
public final class c_2 {

    /**
     * String.valueOf turns null into "null", so d(null, 1) gives 5, and d("abc", 2) also gives 5.
     */
    public static int d(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    public static SoltatorGoRestInterface e() {
        // The getClass call only forces getInstance to run, and throws if it returns null.
        SessionManager.getInstance().getClass();
        return SessionManager.getRestService();
    }

    public static String f(String first, String second) {
        return first + second;
    }

    public static String g(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static void j(String message, String detail, String tag) {
        Log.e(tag, message + detail);
    }
}
