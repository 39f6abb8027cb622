// Stands in for the Salesforce chat SDK file received from the agent.
package received;

public final class ReceivedFile {
}
