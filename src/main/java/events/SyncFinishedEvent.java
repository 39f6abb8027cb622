/*
 * Marker type with no fields and only the implicit default constructor.
 */
package events;

public class SyncFinishedEvent {
}
