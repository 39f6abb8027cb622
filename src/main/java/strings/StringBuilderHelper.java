package strings;

/** Outlined helper: a builder started with two parts. */
public final class StringBuilderHelper {
    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
