// Stands in for the Salesforce chat SDK request for the chat availability status.
package requests;

public final class ChatStatusRequest {
}
