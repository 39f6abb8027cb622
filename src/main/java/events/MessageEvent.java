/*
 * Pairs a message string with an email string; either may be null.
 */
package events;

public class MessageEvent {
    public String message;
    public String email;

    public MessageEvent(String message, String email) {
        this.message = message;
        this.email = email;
    }
}
