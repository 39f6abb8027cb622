// Stands in for the Salesforce chat SDK request for a chat access token.
package requests;

public final class LaunchChatRequest {
}
