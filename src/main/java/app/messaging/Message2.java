/*
 * Pooled message base: next links queues and free lists, and reset clears subclass state.
 */
package app.messaging;

public abstract class Message2 {
    public final MessageType type;

    public long time = Long.MIN_VALUE;

    public Message2 next;

    public Message2(MessageType type) {
        this.type = type;
    }

    public abstract void reset();
}
