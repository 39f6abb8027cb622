// Stands in for the Salesforce chat SDK's chat session handed to the case callbacks.
package session;

public final class ChatSession {
}
