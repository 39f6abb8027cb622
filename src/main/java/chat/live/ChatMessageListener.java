package chat.live;

import chatmodel.ChatAction;
import session.SessionState;

/**
 * Listener interface for chat events and actions.
 */
public interface ChatMessageListener {

    /**
     * Events and actions come through separate methods.
     */
    void onChatEvent(SessionState chatEvent);

    void onChatAction(ChatAction chatAction);

}
