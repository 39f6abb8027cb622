/*
 * Marker interface with no methods, typed by the kind of AuthSession it provides.
 */
package app.lifecycle;

import app.session.AuthSession;

public interface SessionProvider<T extends AuthSession> {
}
