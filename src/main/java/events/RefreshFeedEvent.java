/*
 * Empty class; instances signal by their type and carry no payload.
 */
package events;

public class RefreshFeedEvent {
}
