// Stands in for the Salesforce chat SDK action sent by the agent.
package chatmodel;

public final class ChatAction {
}
