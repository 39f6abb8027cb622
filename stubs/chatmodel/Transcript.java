// Stands in for the Salesforce chat SDK chat transcript.
package chatmodel;

public final class Transcript {
}
