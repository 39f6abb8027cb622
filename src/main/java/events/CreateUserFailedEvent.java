/*
 * Holds a Retrofit response of any body type together with the email and password strings; one
 * constructor sets all three.
 */
package events;

import retrofit2.Response;

public class CreateUserFailedEvent {
    public Response<?> response;
    public String email;
    public String password;

    public CreateUserFailedEvent(Response<?> response, String email, String password) {
        this.response = response;
        this.email = email;
        this.password = password;
    }
}
