package app.events;

/**
 * Holds no fields; the event type alone carries the information.
 */
public class UserWineDataDownloadedEvent {
}
