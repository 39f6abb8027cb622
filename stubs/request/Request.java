// Stands in for the Salesforce service SDK's HTTP request wrapper: a built OkHttp request, made
// through a builder that exposes the OkHttp builder it fills.
package request;

public final class Request {

    public final okhttp3.Request delegate;

    public Request(Builder builder) {
        this.delegate = builder.delegate.build();
    }

    public static final class Builder {
        public final okhttp3.Request.Builder delegate = new okhttp3.Request.Builder();
    }
}
