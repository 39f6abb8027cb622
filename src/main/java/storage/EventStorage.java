package storage;

import java.util.ArrayList;
import java.util.List;

import events.BaseEvent;

/**
 * In-memory store of the logging service's events until they are flushed; closed when the
 * service is destroyed.
 */
public final class EventStorage {

    public final List<BaseEvent> events = new ArrayList<>();
    public boolean closed;

    public EventStorage(Builder builder) {
    }

    public void close() {
        closed = true;
        events.clear();
    }

    public static final class Builder {
    }
}
