/*
 * Callbacks that a live chat session raises for activity changes, session end, status and error
 * text, incoming messages, attachments and reconnects.
 */
package chat.live;

import chatevents.ChatEntry;
import chatevents.SessionEndEvent;

public interface ChatEventListener {

    void onActiveChanged(boolean chatting);

    void onSessionEnded(SessionEndEvent event);

    void onStatus(String message);

    void onErrorText(String message);

    void onMessage(ChatEntry message);

    void onFileAttached(ChatEntry attachment);

    void onReconnect();
}
