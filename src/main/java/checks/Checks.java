package checks;

/**
 * Argument checks of the vendored service code.
 */
public final class Checks {

    private Checks() {
    }

    /** Throws IllegalArgumentException with errorMessage when value is null or empty. */
    public static String checkNotEmpty(String errorMessage, String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(errorMessage);
        }
        return value;
    }
}
