/*
 * Unchecked exception that carries only a public, mutable int error code, with no message or
 * cause; the no-argument constructor sets the code to 0.
 */
package core.exception;

/**
 * Custom Runtime exception with embedded error code.
 */
public final class ErrorCodeRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 7906596804233893092L;

    public int errorCode;

    public ErrorCodeRuntimeException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCodeRuntimeException() {
        this.errorCode = 0;
    }
}
