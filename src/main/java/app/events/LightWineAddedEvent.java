/*
 * Holds no data at all; its type alone is the signal.
 */
package app.events;

public class LightWineAddedEvent {
}
