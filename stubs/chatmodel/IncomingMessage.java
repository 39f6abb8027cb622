// Stands in for the Salesforce chat SDK message received from the agent.
package chatmodel;

public final class IncomingMessage {
}
