package events;

import retrofit2.Response;

public class GoogleLoginFailedEvent {
    public Response<?> response;

    public GoogleLoginFailedEvent(Response<?> response) {
        this.response = response;
    }
}
