// Stands in for the Salesforce chat SDK's pre-chat field: a named field of the chat request.
package chatmodel;

public class RequestField {

    public final String name;

    public RequestField(String name) {
        this.name = name;
    }
}
