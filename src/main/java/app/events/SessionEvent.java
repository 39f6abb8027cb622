/*
 * Carries one int type code, stored exactly as it was passed in.
 */
package app.events;

public class SessionEvent {
    public int type;

    public SessionEvent(int type) {
        this.type = type;
    }
}
