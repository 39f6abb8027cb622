package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.Resources;

/**
 * The app's outlined string helpers.
 */
public final class j_2 {
    private j_2() {
    }

    /** The stored string, or an empty one when there is none. */
    public static String D(String value) {
        return value == null ? "" : value;
    }

    /** dp as whole pixels of the device's display. */
    public static int O(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The string resource resId in the context's language. */
    public static String U(Context context, int resId) {
        return context.getString(resId);
    }
}
