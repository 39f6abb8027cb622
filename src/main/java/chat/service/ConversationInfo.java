/*
 * Holds one conversation's session key, session token, creation time and owning CallbackDispatcher
 * in final fields that the constructor sets once.
 */
package chat.service;

import app.listeners.CallbackDispatcher;

public final class ConversationInfo {

    public final CallbackDispatcher owner;

    public final String sessionKey;

    public final String sessionToken;

    public final long createdAt;

    public ConversationInfo(String sessionKey, String sessionToken, long createdAt, CallbackDispatcher owner) {
        this.sessionKey = sessionKey;
        this.sessionToken = sessionToken;
        this.createdAt = createdAt;
        this.owner = owner;
    }
}
