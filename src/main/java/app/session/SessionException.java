/*
 * Unchecked exception for session errors. The three constructors take no message, a message, or a
 * message with a cause.
 */
package app.session;

public class SessionException extends RuntimeException {
  public SessionException() {
  }

  public SessionException(String message) {
    super(message);
  }

  public SessionException(String message, Throwable cause) {
    super(message, cause);
  }
}
