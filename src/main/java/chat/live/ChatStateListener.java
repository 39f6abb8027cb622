package chat.live;

import chatevents.ChatState;

/**
 * Listener interface for state events.
 */
public interface ChatStateListener {

    /**
     * Called with each new chat state.
     */
    void onStateChanged(ChatState state);
}
