package sink;

/**
 * Makes the sinks the logging flusher sends events into, batchSize events at a time.
 */
public final class EventSinkFactory {

    public final int batchSize;

    public EventSinkFactory(Builder builder) {
        this.batchSize = builder.batchSize;
    }

    public static final class Builder {
        public int batchSize;
    }
}
