package app.campaign2;

import java.util.Map;

/**
 * Hands the outcome of a cart shipping update to its listener on the UI thread: onSuccess, or
 * onFailure with the reason, the server message and the per-cart results.
 */
public final class CartShippingResult implements Runnable {
    public final boolean success;
    public final CartRepository.ResultListener listener;
    public final Map<Long, Boolean> cartResults;
    public final String appMessage;
    public final String serverMessage;
    public final int kind;

    public CartShippingResult(boolean success, CartRepository.ResultListener listener, Map<Long, Boolean> cartResults, String appMessage, String serverMessage, int kind) {
        this.success = success;
        this.listener = listener;
        this.cartResults = cartResults;
        this.appMessage = appMessage;
        this.serverMessage = serverMessage;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (success) {
            listener.onSuccess();
        } else {
            listener.onFailure(appMessage, serverMessage, cartResults);
        }
    }
}
