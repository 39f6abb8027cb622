/*
 * Checked exception with an error code: wrapping a cause always gives code 13, while the
 * message-only constructor stores the code passed in.
 */
package core.error;

import checks.Checks;

public final class ErrorCodeException extends Exception {

    public final int errorCode;

    public ErrorCodeException(String message, Exception cause) {
        super(message, cause);
        // Java requires super to run first, so the empty-message check comes after it.
        Checks.checkNotEmpty("Provided message must not be empty.", message);
        this.errorCode = 13;
    }

    public ErrorCodeException(String message, int errorCode) {
        super(message);
        Checks.checkNotEmpty("Provided message must not be empty.", message);
        this.errorCode = errorCode;
    }

}
