/*
 * Holds one message string given to the constructor; a null message is accepted without a check.
 */
package events;

public class AlertMessageEvent {
    public String message;

    public AlertMessageEvent(String message) {
        this.message = message;
    }
}
