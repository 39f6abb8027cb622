// Stands in for the Salesforce chat SDK's session events, the transitions between SessionStates.
package session;

public enum SessionEvent {
    Initiated,
    ConnectionEstablished,
    SessionInfoReceived,
    Ending,
    Deleted
}
