/*
 * Carries a single scope string passed to the constructor.
 */
package events;

public class GoogleLoginSuccessEvent {
    public String scope;

    public GoogleLoginSuccessEvent(String scope) {
        this.scope = scope;
    }
}
