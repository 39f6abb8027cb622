package app.listeners;

/**
 * Marks a screen that lists vintages and is told about changes to them.
 */
public interface VintageListener {
}
