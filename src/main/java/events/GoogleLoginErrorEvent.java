package events;

import retrofit2.Response;

public class GoogleLoginErrorEvent {
    public Response<?> response;

    public GoogleLoginErrorEvent(Response<?> response) {
        this.response = response;
    }
}
