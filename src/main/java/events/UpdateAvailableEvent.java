/*
 * Holds one message string passed to its constructor.
 */
package events;

public class UpdateAvailableEvent {
    public String message;

    public UpdateAvailableEvent(String message) {
        this.message = message;
    }
}
