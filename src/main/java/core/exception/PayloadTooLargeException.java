package core.exception;

/**
 * Exception thrown if the payload is too large.
 */
public final class PayloadTooLargeException extends BaseApiException {

    private static final long serialVersionUID = 6908339749836826785L;

    public PayloadTooLargeException() {
        // Always code 1009 with a fixed message. Callers cannot supply their own.
        super(1009, "Payloadsize is to big...");
    }
}
