/*
 * An empty event class; receivers act on its type alone.
 */
package reviews;

public class ReviewDeletedEvent {
}
