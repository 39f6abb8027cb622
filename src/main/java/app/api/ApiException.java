/*
 * Unchecked exception type with no fields, constructors or message of its own.
 */
package app.api;

public final class ApiException extends RuntimeException {
}
