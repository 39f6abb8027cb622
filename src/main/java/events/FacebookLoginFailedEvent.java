package events;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A Facebook sign-in that failed: the response of the step that failed (null after an IOException),
 * and the same as an HttpException for the screens that read the error.
 */
public class FacebookLoginFailedEvent {
    public Response<?> response;
    public HttpException error;

    public FacebookLoginFailedEvent(Response<?> response) {
        this.response = response;
        this.error = response == null ? null : new HttpException(response);
    }
}
