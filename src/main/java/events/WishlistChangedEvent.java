/*
 * Has no fields; receivers can act on its type alone, as a signal.
 */
package events;

public class WishlistChangedEvent {
}
