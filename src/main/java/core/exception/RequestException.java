package core.exception;

/**
 * Exception thrown if failed request.
 */
public final class RequestException extends BaseApiException {

    /**
     * Both constructors give code 1002, shared with BadRequestException, so the code alone does
     * not identify this failure.
     */
    private static final long serialVersionUID = -1426533877490484964L;

    /**
     * Constructs an {@code RequestException} with the specified detail message.
     *
     * @param message The detail message (which is saved for later retrieval by
     *                the {@link Throwable#getMessage()} method)
     */
    public RequestException(final String message) {
        super(1002, message);
    }

    /**
     * Constructs an {@code RequestException} with {@code null}
     * as its error detail message.
     */
    public RequestException() {
        super();
    }
}
