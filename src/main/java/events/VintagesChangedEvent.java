/*
 * Has no fields, so only its type carries meaning, as a signal.
 */
package events;

public class VintagesChangedEvent {
}
