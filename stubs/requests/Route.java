// Stands in for the Salesforce service SDK's request route (server, path, attempt).
package requests;

public final class Route {

    public final String url;
    public final int attempt;

    public Route(String url, int attempt) {
        this.url = url;
        this.attempt = attempt;
    }
}
