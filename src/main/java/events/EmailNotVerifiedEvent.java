/*
 * Holds one email string taken from its only constructor.
 */
package events;

public class EmailNotVerifiedEvent {
    public String email;

    public EmailNotVerifiedEvent(String email) {
        this.email = email;
    }
}
