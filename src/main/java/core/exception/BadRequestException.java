package core.exception;

/**
 * Exception thrown if bad request.
 */
public final class BadRequestException extends BaseApiException {

    /**
     * Every constructor yields code 1002, the same code as RequestException, so callers must tell
     * the two apart by type, not by code.
     */
    private static final long serialVersionUID = -9016496369828887591L;

    /**
     * Constructs an {@code BadRequestException} with {@code null}
     * as its error detail message.
     */
    public BadRequestException() {
        super();
    }

    /**
     * Constructs an {@code BadRequestException} with the specified detail message.
     *
     * @param message The detail message (which is saved for later retrieval by
     *                the {@link Throwable#getMessage()} method)
     */
    public BadRequestException(final String message) {
        super(1002, message);
    }

    /**
     * Constructs an {@code BadRequestException} with the specified IllegalArgumentException.
     *
     * @param exception {@code IllegalArgumentException} cause of request exception.
     */
    public BadRequestException(final IllegalArgumentException exception) {
        // Only an IllegalArgumentException can be wrapped as the cause here.
        super(1002, exception);
    }
}
