/*
 * Stateless marker class that defines no fields or methods.
 */
package events;

public class StoryUpdatedEvent {
}
