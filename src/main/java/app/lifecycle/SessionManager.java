/*
 * Groups what ActivityLifecycleTracker needs to decide on a session check. That is the storage it
 * reads the active session from, an ImageHelper it asks for the current time, the executor that
 * runs the check, and a SessionState guarded by its own lock.
 */
package app.lifecycle;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import app.session.AuthSession;
import app.session.SessionStorage;
import app.support.ImageHelper;

/**
 * Holds the {@link SessionStorage}, the executor and the state used to decide when the active
 * {@link AuthSession} is checked again.
 */
public final class SessionManager<T extends AuthSession> {
    public static final class SessionState {
        /**
         * One Calendar fixed to UTC is reused for both timestamps. Calendar is not thread-safe, so
         * callers hold the state lock while using it.
         */
        public final Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        public long lastSessionTime;
        public boolean pending;
    }

    public final ImageHelper cache;

    public final ExecutorService executor;
    public final SessionStorage<T> store;
    public final SessionState state;
    public final SessionProvider provider;

    public SessionManager(SessionStorage store, ThreadPoolExecutor executor, DefaultSessionProvider provider) {
        this.cache = new ImageHelper(7);
        this.provider = provider;
        this.store = store;
        this.executor = executor;
        this.state = new SessionState();
    }
}
