// Stands in for the Salesforce chat SDK chat message or attachment entry.
package chatevents;

public final class ChatEntry {
}
