package events;

import retrofit2.HttpException;
import retrofit2.Response;

public class FacebookLoginErrorEvent {
    public Response<?> response;
    public HttpException error;

    public FacebookLoginErrorEvent(Response<?> response) {
        this.response = response;
    }

    public FacebookLoginErrorEvent(HttpException error) {
        this.error = error;
    }
}
