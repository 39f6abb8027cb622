package events;

import retrofit2.Response;

public class FacebookLoginFailedEvent {
    public Response<?> response;

    public FacebookLoginFailedEvent(Response<?> response) {
        this.response = response;
    }
}
