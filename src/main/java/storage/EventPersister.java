package storage;

import android.content.Context;

/**
 * Writes the logging service's events for the given context; the builder names that context.
 */
public final class EventPersister {

    public final Context context;

    public EventPersister(Builder builder) {
        this.context = builder.context;
    }

    public static final class Builder {
        public Context context;
    }
}
