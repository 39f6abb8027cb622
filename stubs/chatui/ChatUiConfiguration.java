// Stands in for the Salesforce chat SDK's chat UI configuration (not served by any registry):
// the chat configuration and the audience and topic the chat is routed by.
package chatui;

public final class ChatUiConfiguration {
    public final Object chatConfiguration;
    public final String audience;
    public final String topic;

    public ChatUiConfiguration(Object chatConfiguration, String audience, String topic) {
        this.chatConfiguration = chatConfiguration;
        this.audience = audience;
        this.topic = topic;
    }
}
