/*
 * Has no fields; its type alone is what receivers see.
 */
package app.events;

public class ShoppingCartEvent {
}
