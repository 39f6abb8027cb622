/*
 * Pairs a request id with a band id; both are primitive longs.
 */
package events;

public class HelpfulReviewsFailedEvent {
    public long requestId;
    public long bandId;

    public HelpfulReviewsFailedEvent(long requestId, long bandId) {
        this.requestId = requestId;
        this.bandId = bandId;
    }
}
