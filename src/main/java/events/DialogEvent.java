/*
 * Holds a title, a message and an action label: three strings stored exactly as passed to the
 * constructor.
 */
package events;

public class DialogEvent {
    public String title;
    public String message;
    public String actionLabel;

    public DialogEvent(String title, String message, String actionLabel) {
        this.title = title;
        this.message = message;
        this.actionLabel = actionLabel;
    }
}
