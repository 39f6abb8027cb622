// Stands in for the Salesforce chat SDK's chat UI client handed to SalesforceSupport.ChatInfoCallback:
// a plain stand-in, starting it opens no chat.
package chat;

import android.app.Activity;

public final class ChatInfo {

    public void start(Activity activity) {
    }
}
