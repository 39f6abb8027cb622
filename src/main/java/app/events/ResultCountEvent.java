/*
 * Carries a single count as a plain int, stored as given.
 */
package app.events;

public class ResultCountEvent {
    public int count;

    public ResultCountEvent(int count) {
        this.count = count;
    }
}
