// Stands in for the Salesforce chat SDK conversation history entry.
package responses;

public final class ConversationSummary {
}
