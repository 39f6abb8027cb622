/*
 * Job that fetches a vintage's community reviews and stores them. Each review with a user id is
 * saved through ReviewRepository and linked to the vintage's wine in the community review table,
 * all in one transaction. ReviewsChangedEvent is posted even after a failed or empty response, so
 * listeners hear back whenever the run finishes without throwing.
 */
package app.jobs;

import com.soltator.databasemanager.vivinomodels.CommunityReview;
import com.soltator.databasemanager.vivinomodels.CommunityReviewDao;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;

import app.database.DatabaseHelper;
import events.ReviewsChangedEvent;
import reviews.ReviewRepository;
import retrofit2.Response;

/**
 * Loads up to limit community reviews of a vintage into the database and tells listeners with
 * ReviewsChangedEvent. Runs queued, or directly through onRun on a background thread.
 */
public final class LoadReviewsRequest extends BaseJob {
    public final long vintageId;
    public final int limit;

    public LoadReviewsRequest(long vintageId, int limit) {
        super(2, LoadReviewsRequest.class.getSimpleName());
        this.vintageId = vintageId;
        this.limit = limit;
    }

    @Override
    public final void onRun() throws Throwable {
        Response<List<ReviewBackend>> response = getRestClient().getReviewsForVintage(vintageId, limit, null).execute();
        if (response.isSuccessful() && response.body() != null) {
            Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
            // The wine id comes from the locally stored vintage. When that vintage is not stored,
            // reviews are still saved with a null wine and no community link is made.
            Long wineId = vintage != null ? vintage.getWine_id() : null;
            // One transaction covers every save. setTransactionSuccessful runs only if the loop
            // finishes, so an exception rolls back the whole batch.
            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                for (ReviewBackend review : response.body()) {
                    // Reviews without a user or a user id are dropped.
                    if (review.user != null && review.user.getId() != null) {
                        ReviewRepository.saveReview(review, review.user.getId(), wineId, false);
                        // Listed as the wine's community reviews (what the reviews screen reads).
                        if (wineId != null && DatabaseHelper.getDaoSession().getCommunityReviewDao().queryBuilder()
                                .where(CommunityReviewDao.Properties.WineId.eq(wineId),
                                        CommunityReviewDao.Properties.ReviewId.eq(review.getLocal_id())).count() == 0) {
                            // The count check before this insert keeps one link per wine and
                            // review, so reloading the same reviews adds no duplicate links.
                            DatabaseHelper.getDaoSession().getCommunityReviewDao().insert(new CommunityReview(null, wineId, review.getLocal_id()));
                        }
                    }
                }
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }
        }
        postEvent(new ReviewsChangedEvent(vintageId));
    }
}
