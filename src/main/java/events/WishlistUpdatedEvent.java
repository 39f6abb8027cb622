/*
 * An empty class, so an instance says nothing beyond its own type.
 */
package events;

public class WishlistUpdatedEvent {
}
