/*
 * Marker class; it holds nothing and defines no behaviour.
 */
package events;

public class ProfileSavedEvent {
}
