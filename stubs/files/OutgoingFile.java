// Stands in for the Salesforce chat SDK file sent to the agent.
package files;

public final class OutgoingFile {
}
