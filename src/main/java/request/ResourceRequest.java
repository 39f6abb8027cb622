package request;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;

import app.util.ConnectionPool;
import cache.ResourceCache;
import config.ResourceConfig;

/**
 * One resource, resolved by a resource factory: fetched over the factory's connection pool with
 * its config, and kept in the factory's cache.
 */
public final class ResourceRequest {
    public final ResourceConfig config;
    public final URI uri;
    public final ConnectionPool connectionPool;
    public final ResourceCache cache;

    public ResourceRequest(ResourceConfig config, URI uri, ConnectionPool connectionPool, ResourceCache cache) {
        this.config = config;
        this.uri = uri;
        this.connectionPool = connectionPool;
        this.cache = cache;
    }

    /** The body of the resource: the cached one, or fetched and cached. */
    public String execute() throws IOException {
        String cached = cache.get(uri);
        if (cached != null) {
            return cached;
        }
        HttpURLConnection connection = connectionPool.open(uri);
        if (config != null) {
            connection.setConnectTimeout((int) config.connectionTimeout);
            connection.setReadTimeout((int) config.readTimeout);
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
            cache.put(uri, body.toString());
            return body.toString();
        } finally {
            connection.disconnect();
        }
    }
}
