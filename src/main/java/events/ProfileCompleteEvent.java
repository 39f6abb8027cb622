/*
 * Stateless class with only the implicit no-argument constructor.
 */
package events;

public class ProfileCompleteEvent {
}
