// Stands in for the Salesforce chat SDK's asynchronous client creation: the handler is given the
// created client at once.
package chatui;

import chat.ChatInfo;

public final class ClientRequest {
    public final ChatInfo client;

    public ClientRequest(ChatInfo client) {
        this.client = client;
    }

    public ClientRequest onResult(ResultHandler handler) {
        handler.handleResult(this, client);
        return this;
    }

    public interface ResultHandler {
        void handleResult(ClientRequest request, ChatInfo client);
    }
}
