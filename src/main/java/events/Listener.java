/*
 * A callback interface with one method that takes a ListenerEvent, so a lambda can implement it.
 */
package events;

public interface Listener {
    void onEvent(ListenerEvent event);
}
