/*
 * Carries a review list keyed in one of two ways: the three-argument constructor sets requestId
 * and bandId and leaves reviewId at 0, while the two-argument constructor sets only reviewId.
 */
package events;

import com.soltator.restmanager.vivinomodels.ReviewBackend;
import java.util.List;

public class HelpfulReviewsLoadedEvent {
    public long requestId;
    public long bandId;
    public long reviewId;
    public List<ReviewBackend> reviews;

    public HelpfulReviewsLoadedEvent(long requestId, long bandId, List<ReviewBackend> reviews) {
        this.requestId = requestId;
        this.bandId = bandId;
        this.reviews = reviews;
    }

    public HelpfulReviewsLoadedEvent(long reviewId, List<ReviewBackend> reviews) {
        this.reviewId = reviewId;
        this.reviews = reviews;
    }
}
