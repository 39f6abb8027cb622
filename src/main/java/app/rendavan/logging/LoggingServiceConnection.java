/*
 * When the logging service connects, fills a pending future with the LoggingConnection carried by
 * its binder.
 */
package app.rendavan.logging;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.future.SettableFuture;
import app.rendavan.provider.DefaultLoggingProvider;
import app.sybero.LoggingConnection;

public final class LoggingServiceConnection implements ServiceConnection {
    public final DefaultLoggingProvider holder;

    public Context context;
    public SettableFuture<LoggingConnection> pendingCallback;
    public boolean bound = false;

    public LoggingServiceConnection(LoggingServiceConnectionBuilder builder) {
        this.holder = builder.holder;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Only a LoggingBinder is used; any other binder, or a connection with no pending future,
        // is ignored.
        if (iBinder instanceof LoggingBinder && pendingCallback != null) {
            pendingCallback.set(((LoggingBinder) iBinder).service);
            pendingCallback.markComplete();
            // Clearing the future means a later reconnection cannot complete it a second time.
            pendingCallback = null;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {}

    public static final class LoggingServiceConnectionBuilder {
        public DefaultLoggingProvider holder;
    }
}
