/*
 * An unsynchronized FIFO of messages chained through their next fields, tracked by head and tail
 * pointers. MessageDispatcher calls enqueue under its own lock, and drain hands any leftovers back
 * to the pool.
 */
package app.messaging;

import app.log.Logger;
import app.util2.Helpers;

import java.util.concurrent.atomic.AtomicInteger;

public
class MessageQueue
{
    public final MessagePool pool;

    public static final AtomicInteger idCounter;
    public final String name;

    public Message2 head;
    public Message2 tail;

    static {
        idCounter = new AtomicInteger(0);
    }

    public MessageQueue(final MessagePool pool, String queueName)
    {
        this.head = null;
        this.tail = null;
        this.pool = pool;
        // The shared static counter gives every queue a distinct suffix, even for queues of the
        // same type.
        this.name = Helpers.startBuilder2(queueName, "_").append(MessageQueue.idCounter.incrementAndGet()).toString();
    }

    public void enqueue(final Message2 message2)
    {
        Logger.debug("[%s] post message %s", this.name, message2);

        // A null tail means the queue is empty.
        if (this.tail == null) {
            this.head = message2;
            this.tail = message2;
        }
        else {
            this.tail.next = message2;
            this.tail = message2;
        }
    }

    public final Message2 pop()
    {
        final Message2 head = this.head;
        Logger.debug("[%s] remove message %s", this.name, head);

        if (head != null) {
            this.head = head.next;
            // Removing the last message also clears tail, so the next enqueue restarts the chain.
            // The returned message keeps its next link until it is recycled.
            if (this.tail == head) {
                this.tail = null;
            }
        }
        return head;
    }

    public
    void drain()
    {
        Message2 message;
        while ((message = this.head) != null) {
            this.head = message.next;
            // head advances before recycle, because recycle clears message.next.
            this.pool.recycle(message);
        }
        this.tail = null;
    }
}
