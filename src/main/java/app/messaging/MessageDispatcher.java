/*
 * Accepts messages from any thread and files each into one lazily created FIFO queue per message
 * type, all under a single lock. After each post it sets hasPending and wakes every thread waiting
 * on that lock.
 */
package app.messaging;

import androidx.compose.ui.platform.q2_2;

import app.scheduling.Notifier;

import java.util.concurrent.atomic.AtomicBoolean;

public final
class MessageDispatcher implements MessageSink
{
    public final Object lock = new Object();
    public boolean hasPending;

    public final q2_2 handler;

    public final AtomicBoolean shutdown = new AtomicBoolean(false);

    public final MessagePool pool;
    public final MessageQueue[] queues;

    public final Notifier notifier;


    public MessageDispatcher(final MessagePool pool, Notifier notifier)
    {
        this.hasPending = false;
        this.handler = new q2_2(pool);
        this.pool = pool;
        // Indexed by MessageType.id, so ids run from 0 to MAX_ID.
        this.queues = new MessageQueue[MessageType.MAX_ID + 1];
        this.notifier = notifier;
    }

    @Override
    public final void post(Message2 message)
    {
        synchronized(this.lock) {
            this.hasPending = true;
            final int k = message.type.id;
            // The first message of a type creates that type's queue, named after the type.
            if (this.queues[k] == null) {
                this.queues[k] = new MessageQueue(this.pool, "queue_" + message.type.name());
            }
            this.queues[k].enqueue(message);
            Object l = this.lock;
            ((Object) l).notifyAll();
        }
    }
}
