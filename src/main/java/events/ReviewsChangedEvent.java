/*
 * Carries one vintage id as a primitive long, set at construction.
 */
package events;

public class ReviewsChangedEvent {
    public long vintageId;

    public ReviewsChangedEvent(long vintageId) {
        this.vintageId = vintageId;
    }
}
