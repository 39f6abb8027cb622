package events;

import retrofit2.Response;

public class EmailLoginFailedEvent {
    public Response<?> response;

    public EmailLoginFailedEvent(Response<?> response) {
        this.response = response;
    }
}
