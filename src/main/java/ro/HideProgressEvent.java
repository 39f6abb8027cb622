/*
 * An empty event class with no fields; its type alone carries meaning.
 */
package ro;

public class HideProgressEvent {
}
