package utils;

/**
 * Where the server's label pictures are and their usual size.
 */
public final class ImageSettings {

    /** Longest side, in pixels, of a label picture as it is uploaded. */
    public static final int DEFAULT_SIZE = 640;

    private ImageSettings() {
    }

    /** The address that an image id is appended to. */
    public static String getBaseUrl() {
        return "https://images.app.example/";
    }
}
