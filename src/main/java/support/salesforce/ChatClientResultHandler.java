package support.salesforce;

import chat.ChatInfo;
import chatui.ClientRequest;

/**
 * Hands the created chat client to the caller's callback, which starts the chat.
 */
public final class ChatClientResultHandler implements ClientRequest.ResultHandler {
    public final SalesforceSupport.ChatInfoCallback callback;

    public ChatClientResultHandler(SalesforceSupport.ChatInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleResult(ClientRequest request, ChatInfo client) {
        callback.onChatInfo(client);
    }
}
