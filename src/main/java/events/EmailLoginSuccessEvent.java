/*
 * Carries a token and a refresh token; the empty constructor leaves both null.
 */
package events;

public class EmailLoginSuccessEvent {
    public String token;
    public String refreshToken;

    public EmailLoginSuccessEvent() {
    }

    public EmailLoginSuccessEvent(String token, String refreshToken) {
        this.token = token;
        this.refreshToken = refreshToken;
    }
}
