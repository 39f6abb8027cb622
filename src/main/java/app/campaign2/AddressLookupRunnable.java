package app.campaign2;

import com.soltator.jsonModels.address.AddressFormat;

/**
 * Hands the outcome of an address-format lookup to the cart listener on the UI thread: the format
 * when the lookup succeeded, else the error message.
 */
public final class AddressLookupRunnable implements Runnable {
    public final boolean success;
    public final CartRepository.CartListener listener;
    public final AddressFormat format;
    public final String errorMessage;
    public final String message;
    public final int kind;

    public AddressLookupRunnable(boolean success, CartRepository.CartListener listener, AddressFormat format, String errorMessage, String message, int kind) {
        this.success = success;
        this.listener = listener;
        this.format = format;
        this.errorMessage = errorMessage;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.success) {
            this.listener.onAddressFormat(this.format);
        } else {
            this.listener.onError(this.errorMessage);
        }
    }
}
