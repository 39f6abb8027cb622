package app.session;

/**
 * Where signed-in sessions of one kind are kept; the active one is the session in use.
 */
public interface SessionStorage<T extends AuthSession> {
    T getActiveSession();
}
