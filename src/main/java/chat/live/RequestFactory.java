package chat.live;

import app.future.SettableFuture;

/**
 * This factory creates a request for a specific path and payload.
 */
public interface RequestFactory {

    /**
     * Creates the request.
     *
     * @param urlPath to use.
     * @param payload to send.
     * @return SettableFuture
     */
    SettableFuture create(String urlPath, byte[] payload);
}
