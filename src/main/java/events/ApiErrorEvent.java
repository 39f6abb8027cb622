package events;

import retrofit2.Response;

public class ApiErrorEvent {
    public Response<?> response;
    public String email;
    public String password;

    public ApiErrorEvent(Response<?> response, String email, String password) {
        this.response = response;
        this.email = email;
        this.password = password;
    }
}
