// Stands in for the Salesforce service SDK's message that carries a session event (and its cause, if any).
package messages;

public final class SessionEventMessage {
    public final Object event;
    public final Throwable cause;

    public SessionEventMessage(Object event, Throwable cause) {
        this.event = event;
        this.cause = cause;
    }
}
