// Stands in for the Salesforce service SDK's live-agent logging flusher: the connection the
// logging service hands to its clients. It keeps the events it is sent until a flush.
package app.rendavan.internal;

import com.salesforce.android.service.common.liveagentlogging.internal.service.RendaVanLoggingService;

import java.util.ArrayList;
import java.util.List;

import app.future.SettableFuture;
import app.sybero.LoggingConnection;
import app.sybero.RendaVanConfig;
import events.BaseEvent;
import http.HttpClientBuilder;
import sink.EventSinkFactory;
import status.ConnectivityStatusProvider;

public final class LoggingFlusher implements LoggingConnection {

    public final RendaVanLoggingService service;
    public final RendaVanConfig configuration;
    public final LoggingComponents components;
    public final List<BaseEvent> pending = new ArrayList<>();
    public ConnectionListener listener;
    public boolean finished;

    public LoggingFlusher(Builder builder) {
        this.service = builder.service;
        this.configuration = builder.configuration;
        this.components = builder.components;
    }

    @Override
    public LoggingFlusher connect(ConnectionListener listener) {
        this.listener = listener;
        listener.onConnected();
        return this;
    }

    /** Hands the pending events on (here: drops them) and completes. */
    @Override
    public SettableFuture flush() {
        pending.clear();
        SettableFuture future = SettableFuture.create();
        if (listener != null) {
            listener.onResult(future);
        }
        return future;
    }

    @Override
    public void send(BaseEvent event) {
        pending.add(event);
    }

    @Override
    public void sendBatch(ArrayList events) {
        pending.addAll(events);
    }

    /** Called once the final flush is done; the connection is closed. */
    public void finish() {
        finished = true;
        if (listener != null) {
            listener.onDisconnected();
            listener = null;
        }
    }

    public static final class Builder {
        public RendaVanLoggingService service;
        public RendaVanConfig configuration;
        public LoggingComponents components;
        public HttpClientBuilder httpClientBuilder;
        public EventSinkFactory.Builder sinkBuilder;
        public ConnectivityStatusProvider.Builder statusProviderBuilder;
    }
}
