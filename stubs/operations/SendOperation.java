// Stands in for the Salesforce chat SDK pending send of a message or file.
package operations;

public final class SendOperation {
}
