package caching;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small in-memory cache: at most maxSize entries (the least recently used goes first), each
 * kept for maxAgeMillis after it was put. Callers clear it by clearing entries while holding the
 * cache's monitor.
 */
public class ObservableCache<K, V> {

    /** A value and when it was put. */
    public static final class Entry<V> {
        public final V value;
        public final long time;

        public Entry(V value, long time) {
            this.value = value;
            this.time = time;
        }
    }

    public final int maxSize;
    public final long maxAgeMillis;
    public final LinkedHashMap<K, Entry<V>> entries;

    public ObservableCache(final int maxSize, long maxAgeMillis) {
        this.maxSize = maxSize;
        this.maxAgeMillis = maxAgeMillis;
        this.entries = new LinkedHashMap<K, Entry<V>>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, Entry<V>> eldest) {
                return size() > ObservableCache.this.maxSize;
            }
        };
    }

    /** The value kept for the key, or null when there is none or it is too old. */
    public synchronized V get(K key) {
        Entry<V> entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if (System.currentTimeMillis() - entry.time > maxAgeMillis) {
            entries.remove(key);
            return null;
        }
        return entry.value;
    }

    public synchronized boolean contains(K key) {
        return get(key) != null;
    }

    public synchronized void put(K key, V value) {
        entries.put(key, new Entry<>(value, System.currentTimeMillis()));
    }

    public synchronized void remove(K key) {
        entries.remove(key);
    }
}
