// Stands in for the Salesforce chat SDK's default chat UI, set on the chat configuration builder.
package chatui;

public final class DefaultChatUi {
}
