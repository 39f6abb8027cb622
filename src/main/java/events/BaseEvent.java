/*
 * Has no fields or methods of its own beyond the implicit default constructor.
 */
package events;

public class BaseEvent {
}
