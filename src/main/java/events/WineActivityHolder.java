/*
 * Holds one email string in a public, mutable field set by the constructor.
 */
package events;

public class WineActivityHolder {
    public String email;

    public WineActivityHolder(String email) {
        this.email = email;
    }
}
