package app.support;

import android.app.Activity;
import android.content.Context;

import chat.service.ConversationInfo;
import chatui.ChatUi;
import chatui.ChatUiConfiguration;
import chatui.ClientRequest;

/**
 * The app's one support conversation manager (instance): the conversation it is configured for,
 * the running session, and the chat client for the conversation.
 */
public final class ContactSupportManager {
    public static ContactSupportManager instance;

    public final Context context;
    public ConversationInfo chatConfig;
    public SupportSession session;

    public ContactSupportManager(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    public ClientRequest getChatClient() {
        return new ChatUi(new ChatUiConfiguration(chatConfig, null, null)).createClient(context);
    }
}
