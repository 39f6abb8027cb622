/*
 * Carries a single int count given at construction time.
 */
package events;

public class FilterCountChangedEvent {
    public int count;

    public FilterCountChangedEvent(int count) {
        this.count = count;
    }
}
