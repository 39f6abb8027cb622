/*
 * Holds no data, so the class itself is the message.
 */
package app.events;

public class ShowWineExplorerEvent {
}
