package storage;

import java.util.concurrent.ConcurrentHashMap;

/**
 * An in-memory store of values by key, shared through CacheHolder.
 */
public final class GenericStore<K, V> {
    public final ConcurrentHashMap<K, V> values = new ConcurrentHashMap<>();

    public V get(K key) {
        return values.get(key);
    }

    public void put(K key, V value) {
        values.put(key, value);
    }
}
