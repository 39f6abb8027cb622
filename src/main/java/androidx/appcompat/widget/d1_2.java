package androidx.appcompat.widget;

/**
 * The app's small helpers its build moved out of its callers: appending SQL parts, logging a
 * caught exception.
 */
public final class d1_2 {
    private d1_2() {
    }

    /** Appends the three parts to the builder. */
    public static void k(StringBuilder builder, String part1, String part2, String part3) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
    }

    /** Logs the exception's message after the prefix under the tag. */
    public static void j(String prefix, Exception e, String tag) {
        android.util.Log.e(tag, prefix + e.getMessage());
    }
}
