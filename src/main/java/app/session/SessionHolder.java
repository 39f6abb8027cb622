package app.session;

import com.twitter.sdk.android.core.TwitterApiClient;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the user's Twitter session (set once Twitter authorization succeeded, cleared at logout)
 * and the API client used to post.
 */
public final class SessionHolder {
    public static volatile SessionHolder instance;

    public final AtomicReference<TwitterSession> session = new AtomicReference<>();
    public final SessionStore store = new SessionStore();
    /** What the tweet views consult about the session. */
    public SessionStore sessionManager;
    public TwitterApiClient apiClient;

    /** The stored session; clear forgets it. */
    public final class SessionStore {
        public TwitterSession get() {
            return session.get();
        }

        public void set(TwitterSession value) {
            session.set(value);
        }

        public void clear() {
            session.set(null);
        }
    }

    public static SessionHolder getInstance() {
        if (instance == null) {
            synchronized (SessionHolder.class) {
                if (instance == null) {
                    instance = new SessionHolder();
                }
            }
        }
        return instance;
    }

    public void initialize() {
        if (sessionManager == null) {
            sessionManager = store;
        }
    }

    public TwitterApiClient getApiClient() {
        if (apiClient == null) {
            apiClient = new TwitterApiClient();
        }
        return apiClient;
    }

    public TwitterApiClient getClient() {
        return getApiClient();
    }
}
