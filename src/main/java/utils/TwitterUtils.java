package utils;

import app.session.SessionHolder;

/**
 * Whether the user has authorized Twitter in this app.
 */
public final class TwitterUtils {
    private TwitterUtils() {
    }

    public static boolean hasActiveSession() {
        return SessionHolder.getInstance().session.get() != null;
    }

    public static boolean isLoggedIn() {
        return hasActiveSession();
    }
}
