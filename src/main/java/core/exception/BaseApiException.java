/*
 * Checked exception with a public, mutable int error code; the no-argument constructor defaults it
 * to 1002, the value that BadRequestException and RequestException also pass.
 */
package core.exception;

/**
 * Base exception that carries an error code.
 */
public class BaseApiException extends Exception {

    private static final long serialVersionUID = 3731842424390998726L;

    public int errorCode;

    public BaseApiException() {
        this.errorCode = 1002;
    }

    public BaseApiException(int errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public BaseApiException(int errorCode, final Exception exception) {
        super(exception);
        this.errorCode = errorCode;
    }
}
