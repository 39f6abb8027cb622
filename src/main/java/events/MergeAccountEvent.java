/*
 * Carries one email string handed to its constructor.
 */
package events;

public class MergeAccountEvent {
    public String email;

    public MergeAccountEvent(String email) {
        this.email = email;
    }
}
