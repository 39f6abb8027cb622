// Stands in for the Salesforce chat SDK message sent to the agent.
package messaging;

public final class OutgoingMessage {
}
