/*
 * Holds one name string, set at construction and publicly writable.
 */
package ro;

public class EventOccurrence {
    public String name;

    public EventOccurrence(String name) {
        this.name = name;
    }
}
