/*
 * Carries one message string to receivers of this event.
 */
package ro;

public class AccessDeniedEvent {
    public String message;

    public AccessDeniedEvent(String message) {
        this.message = message;
    }
}
