/*
 * Pairs a message string with an email string, both taken from its constructor.
 */
package events;

public class ValidationErrorEvent {
    public String message;
    public String email;

    public ValidationErrorEvent(String message, String email) {
        this.message = message;
        this.email = email;
    }
}
