package events;

/**
 * A Facebook sign-in that succeeded. token is the refreshed token where the token refresh posts
 * it; email, which the welcome-back screen keeps, is posted by none and stays null.
 */
public class FacebookLoginSuccessEvent {
    public String token;
    public String email;

    public FacebookLoginSuccessEvent() {
    }

    public FacebookLoginSuccessEvent(String token) {
        this.token = token;
    }
}
