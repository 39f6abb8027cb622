// Stands in for the Salesforce chat UI's chat actions handed to a ChatActionHandler.
package chat.dialog;

public interface ChatActions {
}
