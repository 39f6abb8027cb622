/*
 * Wraps a Retrofit Response of any body type in one public field.
 */
package events;

import retrofit2.Response;

public class FeedHost {
    public Response<?> response;

    public FeedHost(Response<?> response) {
        this.response = response;
    }
}
