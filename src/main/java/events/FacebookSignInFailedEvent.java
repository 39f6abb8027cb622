package events;

import retrofit2.Response;

public class FacebookSignInFailedEvent {
    public Response<?> response;

    public FacebookSignInFailedEvent(Response<?> response) {
        this.response = response;
    }
}
