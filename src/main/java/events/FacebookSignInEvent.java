package events;

import retrofit2.Response;

public class FacebookSignInEvent {
    public Response<?> response;

    public FacebookSignInEvent(Response<?> response) {
        this.response = response;
    }
}
