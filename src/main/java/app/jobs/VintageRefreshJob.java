/*
 * Job that asks the server for the best reviews of a single vintage. The request takes the ids as
 * a string, and the response is a map keyed by vintage id, from which only this vintage's list is
 * taken.
 */
package app.jobs;

import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;
import java.util.Map;

import events.HelpfulReviewsLoadFailedEvent;
import events.HelpfulReviewsLoadedEvent;
import retrofit2.Response;

/**
 * Loads the best reviews of one vintage (up to limit) and posts HelpfulReviewsLoadedEvent keyed by
 * the vintage id, or HelpfulReviewsLoadFailedEvent when none came back.
 */
public final class VintageRefreshJob extends BaseJob {

    private static final long serialVersionUID = 1L;
    public final long vintageId;
    public final int limit;

    public VintageRefreshJob(long vintageId, int limit) {
        super(2, VintageRefreshJob.class.getSimpleName());
        this.vintageId = vintageId;
        this.limit = limit;
    }

    @Override
    public final void onRun() throws Throwable {
        Response<Map<Long, List<ReviewBackend>>> response =
                getRestClient().getBestReviewsForVintages(String.valueOf(vintageId), limit).execute();
        List<ReviewBackend> reviews = null;
        if (response.isSuccessful() && response.body() != null) {
            // The long key is boxed to Long, which matches the map's key type.
            reviews = response.body().get(vintageId);
        }
        // Failure, a missing key, a null list and an empty list all post the same failed event.
        if (reviews != null && !reviews.isEmpty()) {
            postEvent(new HelpfulReviewsLoadedEvent(vintageId, reviews));
        } else {
            postEvent(new HelpfulReviewsLoadFailedEvent(vintageId));
        }
    }

    @Override
    protected final void onCancel(int reason, Throwable throwable) {
        // Cancellation also posts the failed event, so listeners get an answer when the job is
        // cancelled too.
        postEvent(new HelpfulReviewsLoadFailedEvent(vintageId));
    }
}
