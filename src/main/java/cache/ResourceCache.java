package cache;

import java.net.URI;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bodies fetched for resource requests, by URI; one per resource factory, shared by every
 * request it resolves.
 */
public final class ResourceCache {
    public final ConcurrentHashMap<URI, String> entries = new ConcurrentHashMap<>();

    public String get(URI uri) {
        return entries.get(uri);
    }

    public void put(URI uri, String body) {
        entries.put(uri, body);
    }
}
