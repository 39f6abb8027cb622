/*
 * Declares how logging events reach a connection. connect registers a ConnectionListener and
 * returns a LoggingFlusher, send and sendBatch pass one event or many, and flush returns a
 * SettableFuture.
 */
package app.sybero;

import events.BaseEvent;
import app.rendavan.internal.LoggingFlusher;
import app.future.SettableFuture;

import java.util.ArrayList;

public interface LoggingConnection {
    LoggingFlusher connect(ConnectionListener listener);

    SettableFuture flush();

    void send(BaseEvent event);

    void sendBatch(ArrayList events);

    public interface ConnectionListener {
        public abstract void onConnected();

        public abstract void onDisconnected();

        public abstract void onResult(SettableFuture future);
    }
}
