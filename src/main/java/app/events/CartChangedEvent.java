/*
 * Has no fields, so only its type carries meaning.
 */
package app.events;

public class CartChangedEvent {
}
