// Stands in for the Salesforce chat SDK request closing a chat session.
package requests;

public final class CloseChatRequest {
}
