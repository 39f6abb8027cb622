/*
 * Holds a Class object named source, passed in at construction.
 */
package events;

public class SearchResetEvent {
    public Class<?> source;

    public SearchResetEvent(Class<?> source) {
        this.source = source;
    }
}
