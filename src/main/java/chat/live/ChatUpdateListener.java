package chat.live;

import chatmodel.IncomingMessage;

import received.ReceivedFile;

/**
 * Listener interface for received chat updates.
 */
public interface ChatUpdateListener {

    /**
     * Messages and files come through separate methods.
     */
    void onMessageReceived(IncomingMessage chatMessage);

    void onFileReceived(ReceivedFile chatMessage);
}
