package events;

public class FacebookLoginSuccessEvent {
    public String token;

    public FacebookLoginSuccessEvent() {
    }

    public FacebookLoginSuccessEvent(String token) {
        this.token = token;
    }
}
