// Stands in for the Salesforce chat SDK's chat UI entry point: holds the configuration and the
// app's UI extensions, and creates the chat client for a context (a plain stand-in client).
package chatui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import chat.ChatInfo;

public final class ChatUi {
    public final ChatUiConfiguration configuration;
    public final List<Object> extensions = new ArrayList<>();

    public ChatUi(ChatUiConfiguration configuration) {
        this.configuration = configuration;
    }

    public ClientRequest createClient(Context context) {
        return new ClientRequest(new ChatInfo());
    }
}
