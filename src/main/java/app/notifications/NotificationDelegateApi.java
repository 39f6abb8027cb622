package app.notifications;

/**
 * Marks the delegate that holds the notification settings.
 */
public interface NotificationDelegateApi {
}
