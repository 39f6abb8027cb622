/*
 * Pairs an Error with a review id. The constructor does not set subject or subjectId, so both
 * start at 0.
 */
package events;

import com.soltator.restmanager.jsonModels.Error;

public class ReviewRequestEvent {
    public Error error;
    public long reviewId;
    public long subject;
    public long subjectId;

    public ReviewRequestEvent(Error error, long reviewId) {
        this.error = error;
        this.reviewId = reviewId;
    }
}
