package checks;

import java.util.regex.Pattern;

/**
 * Argument checks of the vendored service code.
 */
public final class Checks {

    /** The form of a record id of the service: letters and digits only. */
    public static final Pattern pattern = Pattern.compile("[a-zA-Z0-9]+");

    private Checks() {
    }

    /** Throws IllegalArgumentException with errorMessage when value is null or empty. */
    public static String checkNotEmpty(String errorMessage, String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(errorMessage);
        }
        return value;
    }

    /** Throws IllegalArgumentException naming what is missing when value is null or empty. */
    public static String requireNotEmpty(String value, String name) {
        return checkNotEmpty(name + " must not be empty", value);
    }

    /** Throws NullPointerException when value is null. */
    public static <T> T requireNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
