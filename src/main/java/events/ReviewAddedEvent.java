/*
 * Empty class that carries no review data, only its type.
 */
package events;

public class ReviewAddedEvent {
}
