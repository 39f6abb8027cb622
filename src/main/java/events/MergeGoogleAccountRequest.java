/*
 * Holds a single email string, set by the constructor.
 */
package events;

public class MergeGoogleAccountRequest {
    public String email;

    public MergeGoogleAccountRequest(String email) {
        this.email = email;
    }
}
