/*
 * Carries one notification id as a primitive long, so it is never null.
 */
package events;

public class NotificationsUpdatedEvent {
    public long notificationId;

    public NotificationsUpdatedEvent(long notificationId) {
        this.notificationId = notificationId;
    }
}
