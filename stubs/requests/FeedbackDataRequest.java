// Stands in for the Salesforce chat SDK request submitting chat feedback.
package requests;

public final class FeedbackDataRequest {
}
