/*
 * Creates ResourceRequests for paths relative to a fixed base URI. Every request shares the
 * factory's connection pool, config and one ResourceCache created with the factory. A path that
 * cannot form a valid URI is logged and replaced by the base URI.
 */
package app.resource;

import cache.ResourceCache;

import config.ResourceConfig;
import config.UriUtils;

import app.util.ConnectionPool;

import app.logging.SplitLogger;

import request.ResourceRequest;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class BaseUriResourceFactory implements ResourceFactory {

    public final String baseUri;
    public final ConnectionPool connectionPool;
    public final ResourceConfig resourceConfig;
    public final ResourceCache resourceCache;

    public BaseUriResourceFactory(ConnectionPool connectionPool,
                                  ResourceConfig resourceConfig,
                                  String baseUri) {

        this.connectionPool = connectionPool;
        this.resourceConfig = resourceConfig;

        // A null base URI fails at construction with NullPointerException, not later in resolve.
        Objects.requireNonNull(baseUri);
        this.baseUri = baseUri;

        this.resourceCache = new ResourceCache();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ResourceRequest resolve(String encoded) {

        final ResourceConfig resourceConfig = this.resourceConfig;
        URI uri;

        try {
            uri = UriUtils.buildUri(baseUri, encoded);
        } catch (URISyntaxException e) {

            SplitLogger.error(e.getMessage());

            // Fall back to the base URI when the combined one is malformed
            uri = URI.create(baseUri);
        }

        final ConnectionPool connectionPool = this.connectionPool;
        final ResourceCache resourceCache = this.resourceCache;

        return new ResourceRequest(resourceConfig, uri, connectionPool, resourceCache);
    }
}
