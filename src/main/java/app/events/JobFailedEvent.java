/*
 * Carries a failure message and an int code, both stored as given.
 */
package app.events;

public class JobFailedEvent {
    public String message;
    public int code;

    public JobFailedEvent(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
