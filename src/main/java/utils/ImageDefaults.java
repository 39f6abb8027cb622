package utils;

/**
 * Defaults of the wine pictures the app loads.
 */
public final class ImageDefaults {

    /** No placeholder shape while a picture loads. */
    public static final int PLACEHOLDER = 0;

    private ImageDefaults() {
    }
}
