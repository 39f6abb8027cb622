/*
 * Wraps a Retrofit Response of any body type in its one public field.
 */
package events;

import retrofit2.Response;

public class GoogleSignInEvent {
    public Response<?> response;

    public GoogleSignInEvent(Response<?> response) {
        this.response = response;
    }
}
