// Stands in for the Salesforce service SDK's request codec (turns answers into result objects).
package requests;

public final class RequestCodec {
}
