package session;

import app.session.SessionHolder;
import app.session.SessionStorage;
import app.session.TwitterSession;

/**
 * The Twitter sessions: the active one is the session SessionHolder keeps since the last
 * authorization (none after logout).
 */
public class DefaultSessionStorage implements SessionStorage<TwitterSession> {

    @Override
    public TwitterSession getActiveSession() {
        return SessionHolder.getInstance().store.get();
    }
}
