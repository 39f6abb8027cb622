package app.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;

/**
 * Opens the HTTP connections of resource requests.
 */
public class ConnectionPool {
    public HttpURLConnection open(URI uri) throws IOException {
        return (HttpURLConnection) uri.toURL().openConnection();
    }
}
