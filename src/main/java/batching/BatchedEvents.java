package batching;

import java.util.ArrayList;
import java.util.List;

import events.BaseEvent;

/**
 * One batch of logging events, sent together.
 */
public final class BatchedEvents {

    public final List<BaseEvent> events = new ArrayList<>();
}
