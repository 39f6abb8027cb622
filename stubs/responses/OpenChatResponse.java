// Stands in for the Salesforce chat SDK open-session response.
package responses;

public final class OpenChatResponse {
}
