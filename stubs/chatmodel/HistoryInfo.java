// Stands in for the Salesforce chat SDK chat history sent with a session.
package chatmodel;

public final class HistoryInfo {
}
