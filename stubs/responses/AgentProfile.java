// Stands in for the Salesforce chat SDK agent profile response.
package responses;

public final class AgentProfile {
}
