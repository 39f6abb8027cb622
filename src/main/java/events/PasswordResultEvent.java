/*
 * Pairs a message with a token string; both come from the constructor.
 */
package events;

public class PasswordResultEvent {
    public String message;
    public String token;

    public PasswordResultEvent(String message, String token) {
        this.message = message;
        this.token = token;
    }
}
