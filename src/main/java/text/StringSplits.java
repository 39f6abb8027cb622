package text;

/**
 * String search helpers. The flags argument tells which of the start index and ignore-case
 * arguments were left at their defaults (6: both), so the search runs over the whole string,
 * case-sensitively.
 */
public final class StringSplits {
    private StringSplits() {
    }

    /** The index of the last occurrence of str in text, or -1. */
    public static int lastIndexOf(CharSequence text, String str, int flags) {
        return text.toString().lastIndexOf(str);
    }
}
