/*
 * Abstract read-only view of a session token with its issue and expiry times.
 */
package auth.session;

public abstract class SessionInfo {

    public abstract String getToken();

    public abstract long getIssuedAt();

    public abstract long getExpiresAt();
}
