// Stands in for the Salesforce chat SDK conversation details response.
package responses;

public final class ConversationDetail {
}
