package chat.live;

/**
 * Listener interface for progress events.
 */
public interface ChatProgressListener {

    /**
     * max is passed with each update, so the listener computes the fraction itself.
     */
    void onProgressChanged(int progress, int max);

    void onCountChanged(int count);
}
