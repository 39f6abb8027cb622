package androidx.appcompat.widget;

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
}
