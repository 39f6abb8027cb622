package support.salesforce;

import android.app.Activity;

import chat.ChatInfo;
import chatui.ClientRequest;

/**
 * Starts the created support chat client on the activity. The kind is kept for the caller's
 * bookkeeping.
 */
public final class ChatResultHandler implements ClientRequest.ResultHandler {
    public final Activity activity;
    public final int kind;

    public ChatResultHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleResult(ClientRequest request, ChatInfo client) {
        client.start(activity);
    }
}
