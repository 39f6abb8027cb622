/*
 * Implements SessionProvider for TwitterSession and creates an empty SessionStore when
 * constructed.
 */
package app.lifecycle;

import app.session.TwitterSession;

public final class DefaultSessionProvider implements SessionProvider<TwitterSession> {

    public final SessionStore state;

    public DefaultSessionProvider() {
        this.state = new SessionStore();
    }

    public static final class SessionStore {
    }
}
