/*
 * Connects to RendaVanLoggingService by binding to it with a config carried in the intent.
 * Builder.build requires a config and supplies a default connection builder, and the constructor
 * then builds the LoggingServiceConnection from it. connect and disconnect keep the connection's
 * context and bound flag in step, so disconnect unbinds only after a bind succeeded.
 */
package app.sybero;

import android.content.Context;
import android.content.Intent;

import com.salesforce.android.service.common.liveagentlogging.internal.service.RendaVanLoggingService;

import app.future.SettableFuture;
import app.rendavan.logging.LoggingServiceConnection;
import app.rendavan.provider.DefaultLoggingProvider;

public final class RendaVanLoggingClient {
    public final RendaVanConfig config;
    public final LoggingServiceConnection connection;

    public RendaVanLoggingClient(Builder builder) {
        this.config = builder.config;

        LoggingServiceConnection.LoggingServiceConnectionBuilder connectionBuilder = builder.connectionBuilder;
        if (connectionBuilder.holder == null) {
            // Fall back to the default provider when none was set
            connectionBuilder.holder = new DefaultLoggingProvider();
        }

        this.connection = new LoggingServiceConnection(connectionBuilder);
    }

    /**
     * Binds to the logging service; the returned future fails when the bind is refused.
     */
    public final SettableFuture connect(Context context) {
        Intent intent = new Intent(context, RendaVanLoggingService.class);
        intent.putExtra("com.salesforce.android.service.common.liveagentlogging.RendaVanLoggingConfiguration", config);
        SettableFuture future;
        Context appContext = context.getApplicationContext();
        // The application context is stored on the connection and used for binding, so the binding
        // is not tied to the caller's lifetime. disconnect later unbinds from that same context.
        connection.context = appContext;
        connection.bound = appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!connection.bound) {
            future = SettableFuture.failed(new Exception("Unable to bind to RendaVanLoggingService."));
        } else {
            future = new SettableFuture<>();
            // The future is returned unsettled and kept on the connection as pendingCallback.
            connection.pendingCallback = future;
        }
        return future;
    }

    public final void disconnect() {
        if (connection.bound) {
            Context context = connection.context;
            if (context != null) {
                // bound is cleared before unbinding, so a second disconnect call does nothing.
                connection.bound = false;
                context.unbindService(connection);
            }
        }
    }

    public static final class Builder {
        public RendaVanConfig config;
        public LoggingServiceConnection.LoggingServiceConnectionBuilder connectionBuilder;

        public final RendaVanLoggingClient build() {
            if (config == null) {
                // A missing config fails here with NullPointerException rather than later inside
                // connect.
                throw new NullPointerException();
            }

            if (connectionBuilder == null) {
                connectionBuilder = new LoggingServiceConnection.LoggingServiceConnectionBuilder();
            }

            return new RendaVanLoggingClient(this);
        }
    }
}
