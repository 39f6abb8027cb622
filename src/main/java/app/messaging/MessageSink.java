package app.messaging;

/**
 * Takes messages for delivery; MessageDispatcher queues them per type.
 */
public interface MessageSink {

    void post(Message2 message);
}
