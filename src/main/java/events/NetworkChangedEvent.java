/*
 * Empty class with no state; its type is its only content.
 */
package events;

public class NetworkChangedEvent {
}
