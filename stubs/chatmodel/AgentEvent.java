// Stands in for the Salesforce chat SDK event sent to the agent (typing, sneak peek).
package chatmodel;

public final class AgentEvent {
}
