// Stands in for the installation-id SDK's persisted entry: the id, its registration status and the
// auth token with its creation time and lifetime (seconds).
package entries;

public final class SessionEntry {

    public String id;
    public int status;
    public String authToken;
    public long tokenCreationSeconds;
    public long expiresInSeconds;

    public int getStatus() {
        return status;
    }
}
