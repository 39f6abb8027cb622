package util;

/**
 * Helpers for the app's small int codes that stand for enum constants: codes start at 1, so code c
 * has ordinal c - 1 and a group of n constants has the codes 1..n.
 */
public final class BitmaskUtil {

    private BitmaskUtil() {
    }

    /** The codes 1..count of a group of count constants, in order. */
    public static int[] ordinals(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    /** Position of the constant with this code (its ordinal). */
    public static int index(int code) {
        return code - 1;
    }

    public static int toViewType(int code) {
        return index(code);
    }

    public static int normalizeMode(int code) {
        return index(code);
    }

    /** True when the value is the constant with the given code. */
    public static boolean matches(int code, int value) {
        return code == value;
    }

    public static boolean equal(int code, int value) {
        return matches(code, value);
    }

    public static boolean hasFlag(int code, int value) {
        return matches(code, value);
    }

    public static boolean has(int code, int value) {
        return matches(code, value);
    }

    public static boolean isSet(int code, int value) {
        return matches(code, value);
    }

    public static int combine(int flag, int value) {
        return flag | value;
    }

    public static int hash(int code) {
        return Integer.hashCode(code);
    }
}
