/*
 * Has no data members; an instance is distinguished only by its class.
 */
package events;

public class LocationPermissionEvent {
}
