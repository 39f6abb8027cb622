package auth.session;

import entries.SessionEntry;

/**
 * Hears each new state of the installation entry, and failures; ResponseStatusHandler is one.
 */
public interface StateListener {

    /** True when the failure should be retried. */
    boolean shouldRetry(Exception exception);

    /** True when this listener is done with the entry. */
    boolean handleResult(SessionEntry entry);
}
