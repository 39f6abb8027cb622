/*
 * Carries a single int count passed to its constructor, with no range check.
 */
package events;

public class CartUpdateEvent {
    public int count;

    public CartUpdateEvent(int count) {
        this.count = count;
    }
}
