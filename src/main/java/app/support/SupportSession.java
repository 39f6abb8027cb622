package app.support;

import chat.ChatInfo;

/**
 * A running support conversation; closing it ends the conversation on this device.
 */
public final class SupportSession {
    public ChatInfo client;

    public SupportSession(ChatInfo client) {
        this.client = client;
    }

    public void close() {
        client = null;
    }
}
