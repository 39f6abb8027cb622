/*
 * Has no fields or methods; the class itself is the whole signal.
 */
package events;

public class RefreshVintagesEvent {
}
