// Stands in for the Salesforce chat SDK request opening a chat session.
package requests;

public final class OpenChatRequest {
}
