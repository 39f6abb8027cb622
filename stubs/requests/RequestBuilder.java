// Stands in for the Salesforce service SDK's request builder: what to ask where, and the answer type.
package requests;

public final class RequestBuilder {

    public final RequestCodec codec;
    public final Route route;
    public final Class resultType;
    public final Object session;

    public RequestBuilder(RequestCodec codec, Route route, Class resultType, Object session) {
        this.codec = codec;
        this.route = route;
        this.resultType = resultType;
        this.session = session;
    }

    public static RequestBuilder build(RequestCodec codec, Route route, Class resultType, Object session) {
        return new RequestBuilder(codec, route, resultType, session);
    }
}
