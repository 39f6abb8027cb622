/*
 * Marker type with no state; only its class carries meaning.
 */
package events;

public class UserVintagesChangedEvent {
}
