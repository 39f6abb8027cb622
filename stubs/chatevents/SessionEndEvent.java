// Stands in for the Salesforce chat SDK session-ended event.
package chatevents;

public final class SessionEndEvent {
}
