// Stands in for the Salesforce chat SDK request for an agent's profile.
package requests;

public final class AgentProfileRequest {
}
