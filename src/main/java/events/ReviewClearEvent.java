/*
 * Marker class with no members beyond its default constructor.
 */
package events;

public class ReviewClearEvent {
}
