// Stands in for the Salesforce chat SDK chat configuration state response.
package responses;

public final class ChatStateInfo {
}
