// Stands in for the Salesforce service SDK's default provider the logging service connection
// falls back to when its builder names none.
package app.rendavan.provider;

public final class DefaultLoggingProvider {
}
