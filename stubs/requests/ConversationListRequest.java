// Stands in for the Salesforce chat SDK request for the conversation history.
package requests;

public final class ConversationListRequest {
}
