/*
 * Has no fields; it carries no statistics, just its type.
 */
package events;

public class UserStatisticsUpdatedEvent {
}
