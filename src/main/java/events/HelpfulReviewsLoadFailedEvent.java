/*
 * Carries one long review id, set by its constructor.
 */
package events;

public class HelpfulReviewsLoadFailedEvent {
    public long reviewId;

    public HelpfulReviewsLoadFailedEvent(long reviewId) {
        this.reviewId = reviewId;
    }
}
