/*
 * Holds no fields; the class itself is the whole message.
 */
package app.events;

public class AdventuresUpdatedEvent {
}
