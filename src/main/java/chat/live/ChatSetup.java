/*
 * Pairs a chat configuration with its chat session in one holder whose references cannot be
 * reassigned.
 */
package chat.live;

import session.ChatSession;

public final class ChatSetup {

    public final ChatConfig config;

    public final ChatSession session;

    public ChatSetup(ChatConfig config, ChatSession session) {
        this.config = config;
        this.session = session;
    }
}
