/*
 * Empty class; instances carry no state, only their type.
 */
package events;

public class SyncCompleteEvent {
}
