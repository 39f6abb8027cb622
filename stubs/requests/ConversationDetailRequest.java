// Stands in for the Salesforce chat SDK request for one conversation's details.
package requests;

public final class ConversationDetailRequest {
}
