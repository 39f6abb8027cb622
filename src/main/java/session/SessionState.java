/*
 * Session lifecycle states, each listing the events it may leave on; Ended lists none, so no
 * transition leaves it.
 */
package session;

import statemachine.State;

/**
 * Enum for session state
 */

public enum SessionState implements State {
    Initializing(SessionEvent.Initiated),
    Connecting(SessionEvent.ConnectionEstablished, SessionEvent.SessionInfoReceived),
    LongPolling(SessionEvent.Ending),
    Deleting(SessionEvent.Deleted),
    Ended;

    /**
     * Varargs give Ended an empty array rather than null.
     */
    public final SessionEvent[] successors;

    SessionState(SessionEvent... successors) {
        this.successors = successors;
    }


    @Override
    public final Enum[] transitions() {
        return this.successors;
    }
}
