package app.notifications;

/**
 * Marks the helper that shows the app's notifications.
 */
public interface NotificationHelperApi {
}
