package config;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Joins a base URI and an encoded path (with optional query) into one URI.
 */
public final class UriUtils {
    private UriUtils() {
    }

    public static URI buildUri(String baseUri, String encoded) throws URISyntaxException {
        if (encoded == null || encoded.isEmpty()) {
            return new URI(baseUri);
        }
        String base = baseUri.endsWith("/") ? baseUri.substring(0, baseUri.length() - 1) : baseUri;
        String path = encoded.startsWith("/") ? encoded : "/" + encoded;
        return new URI(base + path);
    }
}
