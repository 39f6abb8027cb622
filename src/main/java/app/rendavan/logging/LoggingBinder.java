/*
 * Binder that hands a LoggingConnection to a bound client. The service is read from the builder
 * once, at construction.
 */
package app.rendavan.logging;

import android.os.Binder;

import app.sybero.LoggingConnection;

public final class LoggingBinder extends Binder {

    public final LoggingConnection service;

    public LoggingBinder(LoggingBinderBuilder builder) {
        service = builder.service;
    }

    public static final class LoggingBinderBuilder {
        public LoggingConnection service;
    }
}
