// Stands in for the Salesforce chat SDK request for the chat settings.
package requests;

public final class ChatSettingRequest {
}
