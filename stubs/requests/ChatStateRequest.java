// Stands in for the Salesforce chat SDK request for the chat configuration state.
package requests;

public final class ChatStateRequest {
}
