/*
 * Downloads one page of a winery's reviews and links them to a single vintage in the local
 * database. Inside one transaction, the run removes every existing link row for the vintage. For
 * each review it then saves the review under the vintage's wine, inserts a fresh link row and
 * starts loading the reviewer's wine image. A WineryReviewChangedEvent is posted afterwards, and
 * any exception is logged and swallowed instead of failing the job.
 */
package app.jobs;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.net.Uri;
import android.util.Log;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineryReview;
import com.soltator.databasemanager.vivinomodels.WineryReviewDao;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;

import helpers.ReviewLaunchState;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import reviews.ReviewRepository;
import app.winery.WineryReviewChangedEvent;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

public final class WineryReviewsJob extends BaseJob {
    public static final String TAG = WineryReviewsJob.class.getSimpleName();
    public final long vintageId;
    public final long wineryId;
    public Long cursor;

    /**
     * Argument order is cursor, vintage id, winery id; a null cursor is passed to the request as
     * is.
     */
    public WineryReviewsJob(Long l, long j, long j2) {
        super(2, WineryReviewsJob.class.getSimpleName());
        this.vintageId = j;
        this.wineryId = j2;
        this.cursor = l;
    }

    @Override
    public final void onRun() throws Throwable {
        try {
            Response execute = SessionManager.getInstance().getRestService().getWineryReviews(this.wineryId, 0, 50, this.cursor, null).execute();
            if (execute.isSuccessful()) {
                List body = (List) execute.body();
                DatabaseHelper.beginNonExclusiveTransaction();
                try {
                    // All links for the vintage are deleted first, on every run including paged
                    // ones, so after commit only the reviews from this response remain linked to
                    // it.
                    QueryBuilder deleteBuilder = DatabaseHelper.getDaoSession().getWineryReviewDao().queryBuilder();
                    WhereCondition vintageCondition = WineryReviewDao.Properties.VintageId.eq(Long.valueOf(this.vintageId));
                    deleteBuilder.where(vintageCondition, new WhereCondition[0]);
                    deleteBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                    Vintage load = DatabaseHelper.getVintageDao2().load(Long.valueOf(this.vintageId));
                    for (ReviewBackend reviewBackend : (List<ReviewBackend>) body) {
                        // Each review is saved under the wine of the vintage loaded above.
                        ReviewRepository.saveReview(reviewBackend, reviewBackend.user.getId(), load.getWine_id(), false);
                        QueryBuilder reviewBuilder = DatabaseHelper.getDaoSession().getWineryReviewDao().queryBuilder();
                        WhereCondition reviewCondition = WineryReviewDao.Properties.ReviewId.eq(reviewBackend.getId());
                        WhereCondition[] moreConditions = {WineryReviewDao.Properties.VintageId.eq(Long.valueOf(this.vintageId))};
                        reviewBuilder.where(reviewCondition, moreConditions);
                        // Because the links were just deleted, this check only prevents a
                        // duplicate when the same review id appears twice in one response.
                        if (reviewBuilder.unique() == null) {
                            DatabaseHelper.getDaoSession().getWineryReviewDao().insert(new WineryReview(null, reviewBackend.getId().longValue(), this.vintageId));
                        }
                        // Image preloading is best effort: a missing user id, user, image or URI
                        // simply skips it.
                        if (reviewBackend.getUserId() != null) {
                            User load2 = DatabaseHelper.getUserDao2().load(reviewBackend.getUserId());
                            if (load2 != null && load2.getWineImage() != null) {
                                Uri imageUri = VintageImageUtils.toImageUri(load2.getWineImage());
                                if (imageUri != null) {
                                    ReviewLaunchState.loadImage(imageUri);
                                }
                            }
                        }
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }
            }
            // Posted even when the response was unsuccessful, but not when an exception was
            // thrown, since the catch skips this line.
            EventBus.getDefault().post(new WineryReviewChangedEvent(this.vintageId));
        } catch (Exception e) {
            // Catching here makes onRun return normally, so the queue sees the run as finished
            // rather than failed.
            Log.e(TAG, "Exception: " + e);
        }
    }
}
