// Stands in for the Salesforce chat SDK chat state event.
package chatevents;

public final class ChatState {
}
