// Stands in for the Salesforce chat SDK chat availability status response.
package responses;

public final class ChatStatus {
}
