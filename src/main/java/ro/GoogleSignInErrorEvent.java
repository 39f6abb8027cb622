package ro;

import retrofit2.HttpException;

public class GoogleSignInErrorEvent {
    public HttpException error;

    public GoogleSignInErrorEvent(HttpException error) {
        this.error = error;
    }
}
