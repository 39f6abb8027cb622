/*
 * Empty class that carries no user data, only its type.
 */
package events;

public class UserCreatedEvent {
}
