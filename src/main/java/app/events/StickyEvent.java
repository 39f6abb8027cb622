/*
 * Carries nothing; receiving an instance of it is the signal.
 */
package app.events;

public class StickyEvent {
}
