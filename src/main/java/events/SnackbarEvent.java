/*
 * Holds one message string, which may be null, set at construction.
 */
package events;

public class SnackbarEvent {
    public String message;

    public SnackbarEvent(String message) {
        this.message = message;
    }
}
