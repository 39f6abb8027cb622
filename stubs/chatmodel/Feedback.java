// Stands in for the Salesforce chat SDK post-chat feedback.
package chatmodel;

public final class Feedback {
}
