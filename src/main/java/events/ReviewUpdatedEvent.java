/*
 * Carries an optional boxed vintage id; the empty constructor leaves it null.
 */
package events;

public class ReviewUpdatedEvent {
    public Long vintageId;

    public ReviewUpdatedEvent() {
    }

    public ReviewUpdatedEvent(Long vintageId) {
        this.vintageId = vintageId;
    }
}
