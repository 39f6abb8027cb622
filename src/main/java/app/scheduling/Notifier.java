package app.scheduling;

/**
 * Told by MessageDispatcher's owner when posted messages are waiting.
 */
public interface Notifier {
}
