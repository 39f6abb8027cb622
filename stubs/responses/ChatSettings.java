// Stands in for the Salesforce chat SDK chat settings response.
package responses;

public final class ChatSettings {
}
