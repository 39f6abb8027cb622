/*
 * Empty class that serves as the parameter type of Listener.onEvent.
 */
package events;

public class ListenerEvent {
}
