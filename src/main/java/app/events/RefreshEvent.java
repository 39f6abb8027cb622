/*
 * Holds nothing; its class alone tells listeners what happened.
 */
package app.events;

public class RefreshEvent {
}
