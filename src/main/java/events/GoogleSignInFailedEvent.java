package events;

import retrofit2.Response;

public class GoogleSignInFailedEvent {
    public Response<?> response;

    public GoogleSignInFailedEvent(Response<?> response) {
        this.response = response;
    }
}
