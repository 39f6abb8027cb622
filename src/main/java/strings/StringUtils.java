package strings;

/** String helpers the build tool put out of line. */
public final class StringUtils {

    private StringUtils() {
    }

    /** A builder holding first then second, for more to be appended. */
    public static StringBuilder builderOf(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
