/*
 * Logs a fixed event name once the chat client future yields its client, ignoring both the future
 * and the client.
 */
package chat.live;

import app.future.ListenableFuture;

import logging.EventLogger;

public final class ClientInitializedCallback implements ListenableFuture.ResultListener<ChatService> {

    @Override
    public void onResult(ListenableFuture future, ChatService createdChatClientResponse) {
        EventLogger.log("CHAT_RESPONSE_INITIALIZED_CLIENT");
    }
}
