/*
 * Stores server reviews as Review rows and ties them to wines through the HelpfulReview,
 * LatestReview and FollowingReview link rows, which hold the review's local id. WineryReview rows
 * are matched by server id instead. saveReview is the single write path. The list savers clear a
 * wine's old links inside a transaction, call saveReview, and then link the local id it leaves on
 * the review. The best-review prefetch shares one static cache, one single-thread executor and one
 * main-thread handler across all callers, and fetch reads that cache.
 */
package reviews;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.HelpfulReview;
import com.soltator.databasemanager.vivinomodels.HelpfulReviewDao;
import com.soltator.databasemanager.vivinomodels.LatestReview;
import com.soltator.databasemanager.vivinomodels.LatestReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineryReview;
import com.soltator.databasemanager.vivinomodels.WineryReviewDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.campaign2.ActivityFeedHelper;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import caching.ObservableCache;
import retrofit2.Response;

/**
 * Reviews kept on the device: storing reviews from the server with the links that say which
 * wine they are helpful, latest, friends' or winery reviews of; reading them back; and the best
 * community review of each vintage the lists show, fetched in the background and kept in a cache.
 * Several names are the same operation, as the screens call them.
 */
public final class ReviewRepository {

    /** The best review of each listed vintage, by vintage id. */
    public static final ObservableCache<Long, ReviewBackend> cache = new ObservableCache<>(500, TimeUnit.HOURS.toMillis(1));
    /**
     * A second name for the same cache object, so a put through either name is seen through both.
     */
    public static final ObservableCache<Long, ReviewBackend> reviews = cache;

    /**
     * One worker thread serves every prefetch, so requests run one at a time in the order they
     * were submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts back to the main thread, where adapter notifications must run.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Not instantiable; every member is static.
     */
    private ReviewRepository() {}

    /** The review kept for a source: a review id is looked up in the cache; any other source has none. */
    public static Object fetch(Object source) {
        // Only a Long is looked up, as a key of the cache that prefetchReviews fills by vintage
        // id. Null or any other type gives null, since instanceof fails.
        return source instanceof Long ? cache.get((Long) source) : null;
    }

    // ----- storing

    /**
     * Stores a review from the server (over the stored row of the same review), by the given user,
     * with its activity (and the activity's counts). Unless skipSaveChildren, its vintage is stored too. A review of the wine by a user the
     * current user follows is also linked to the wine as a friend's review.
     */
    public static void saveReview(ReviewBackend review, long userId, Long wineId, boolean skipSaveChildren) {
        // A null review stores nothing and adds no link.
        if (review == null) {
            return;
        }
        // Without a server id the stored-row lookup is skipped, and the review is written with
        // whatever local id it already carries.
        if (review.getId() != null) {
            Review existing = DatabaseHelper.getReviewDao().queryBuilder()
                    .where(ReviewDao.Properties.Id.eq(review.getId())).limit(1).unique();
            if (existing != null) {
                // Taking the stored row's local id makes insertOrReplace below write over that
                // row. Activity and user-vintage ids that the server copy lacks are kept from the
                // stored row so the write does not clear them.
                review.setLocal_id(existing.getLocal_id());
                if (review.getActivityId() == null) {
                    review.setActivityId(existing.getActivityId());
                }
                if (review.getUser_vintage_id() == null) {
                    review.setUser_vintage_id(existing.getUser_vintage_id());
                }
            }
        }
        // userId always overrides the review's own user id; the list savers pass the review user's
        // id when there is one.
        review.setUserId(userId);
        if (review.vintage != null) {
            if (!skipSaveChildren) {
                VintageImageUtils.saveVintage(review.vintage, true);
            }
            // The vintage id is set even when skipSaveChildren keeps the vintage from being
            // stored.
            review.setVintageId(review.vintage.getId());
        }
        if (review.activity != null) {
            // The activity's id wins over any activity id kept from the stored row.
            review.setActivityId(review.activity.id);
            ActivityFeedHelper.saveActivityItem(new ActivityItem(review.activity), null);
        }
        if (!skipSaveChildren && review.user != null) {
            DatabaseHelper.getUserDao().insertOrReplace(review.user);
        }
        // Written before the link check below, which needs the review's local id.
        DatabaseHelper.getReviewDao().insertOrReplace(review);

        // A friend link needs a wine id, a review user the current user follows, and a userId
        // other than the current user's. For example, a review of wine 9 by followed user 42,
        // saved while user 7 is signed in, is linked to wine 9.
        if (wineId != null && review.user != null && review.user.relationship != null
                && review.user.relationship.getIs_followed_by_me() && userId != CoreApplication.getUserId()) {
            long linked = DatabaseHelper.getDaoSession().getFollowingReviewDao().queryBuilder()
                    .where(FollowingReviewDao.Properties.WineId.eq(wineId),
                            FollowingReviewDao.Properties.ReviewId.eq(review.getLocal_id())).count();
            // The count keeps one link per wine and review, so saving the same review again adds
            // no duplicate.
            if (linked == 0) {
                DatabaseHelper.getDaoSession().getFollowingReviewDao().insert(new FollowingReview(null, review.getLocal_id(), wineId));
            }
        }
    }

    public static void storeReview(ReviewBackend review, long userId, Long wineId, boolean skipSaveChildren) {
        saveReview(review, userId, wineId, skipSaveChildren);
    }

    /** Replaces the wine's helpful reviews with these. */
    public static void saveHelpfulReviews(Long wineId, long userId, List<ReviewBackend> reviews) {
        // A null wine id or list leaves the old links in place; an empty list clears them and adds
        // none.
        if (wineId == null || reviews == null) {
            return;
        }
        // Clearing and re-adding share one transaction. It is marked successful only after every
        // review and link is written, and endTransaction runs even when a save throws.
        DatabaseHelper.beginNonExclusiveTransaction();
        try {
            // Deleted without detaching, so HelpfulReview entities greenDAO has already loaded
            // stay in its identity scope.
            DatabaseHelper.getDaoSession().getHelpfulReviewDao().queryBuilder()
                    .where(HelpfulReviewDao.Properties.WineId.eq(wineId)).buildDelete().executeDeleteWithoutDetachingEntities();
            for (ReviewBackend review : reviews) {
                // The review's own user id is preferred; userId is only the fallback.
                saveReview(review, review.user != null ? review.user.getId() : userId, wineId, false);
                // Added after saveReview so the review's local id is set; a review listed twice
                // gets two link rows.
                DatabaseHelper.getDaoSession().getHelpfulReviewDao().insert(new HelpfulReview(null, wineId, review.getLocal_id()));
            }
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
    }

    /** Replaces the wine's latest reviews with these. */
    public static void saveLatestReviews(Long wineId, long userId, List<ReviewBackend> reviews) {
        // Works like saveHelpfulReviews, on the latest-review links.
        if (wineId == null || reviews == null) {
            return;
        }
        DatabaseHelper.beginNonExclusiveTransaction();
        try {
            DatabaseHelper.getDaoSession().getLatestReviewDao().queryBuilder()
                    .where(LatestReviewDao.Properties.WineId.eq(wineId)).buildDelete().executeDeleteWithoutDetachingEntities();
            for (ReviewBackend review : reviews) {
                saveReview(review, review.user != null ? review.user.getId() : userId, wineId, false);
                DatabaseHelper.getDaoSession().getLatestReviewDao().insert(new LatestReview(null, wineId, review.getLocal_id()));
            }
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
    }

    // ----- reading

    /** The users of the wine's helpful reviews, at most limit. */
    public static List<User> getReviewUsers(long wineId, int limit) {
        List<User> users = new ArrayList<>();
        // limit caps the link rows read before missing reviews or users are skipped. So fewer than
        // limit users may come back, and a user can appear more than once.
        List<HelpfulReview> rows = DatabaseHelper.getDaoSession().getHelpfulReviewDao().queryBuilder()
                .where(HelpfulReviewDao.Properties.WineId.eq(wineId)).limit(limit).list();
        for (HelpfulReview row : rows) {
            Review review = row.getReview();
            if (review != null && review.getReview_user() != null) {
                users.add(review.getReview_user());
            }
        }
        return users;
    }

    /** Reviews of the wine by users the current user follows, at most limit. */
    public static List<Review> getFriendReviews(long wineId, int limit) {
        List<Review> result = new ArrayList<>();
        List<FollowingReview> rows = DatabaseHelper.getDaoSession().getFollowingReviewDao().queryBuilder()
                .where(FollowingReviewDao.Properties.WineId.eq(wineId)).limit(limit).list();
        for (FollowingReview row : rows) {
            // Follow links hold the review's local id, so the review is loaded by key; a link to a
            // review that is not stored is skipped.
            Review review = DatabaseHelper.getReviewDao().load(row.getReviewId());
            if (review != null) {
                result.add(review);
            }
        }
        return result;
    }

    /** The followed users who reviewed the wine, each once, at most limit. */
    public static List<User> getReviewingFriends(long wineId, int limit) {
        LinkedHashSet<Long> seen = new LinkedHashSet<>();
        List<User> users = new ArrayList<>();
        // Every link row is read, not just limit of them, because repeated users are skipped and
        // would otherwise use up the limit.
        List<FollowingReview> rows = DatabaseHelper.getDaoSession().getFollowingReviewDao().queryBuilder()
                .where(FollowingReviewDao.Properties.WineId.eq(wineId)).list();
        for (FollowingReview row : rows) {
            if (users.size() >= limit) {
                break;
            }
            Review review = DatabaseHelper.getReviewDao().load(row.getReviewId());
            User user = review != null ? review.getReview_user() : null;
            // seen.add is false for a user already listed. For example, links to users 5, 5 and 8
            // with limit 2 give users 5 and 8.
            if (user != null && seen.add(user.getId())) {
                users.add(user);
            }
        }
        return users;
    }

    /** The user's reviews of the wine's vintages, newest first, at most limit (all when null). */
    public static List<Review> getReviews(long wineId, long userId, Integer limit) {
        QueryBuilder<Review> query = DatabaseHelper.getReviewDao().queryBuilder();
        query.where(ReviewDao.Properties.UserId.eq(userId));
        // The join to Vintage filters by wine, so a review whose vintage row is not stored is left
        // out.
        query.join(ReviewDao.Properties.VintageId, Vintage.class, VintageDao.Properties.Id)
                .where(VintageDao.Properties.Wine_id.eq(wineId));
        query.orderDesc(ReviewDao.Properties.Created_at);
        if (limit != null) {
            query.limit(limit);
        }
        return query.list();
    }

    public static List<Review> getReviewsForWine(long wineId, long userId, Integer limit) {
        return getReviews(wineId, userId, limit);
    }

    /** The winery reviews stored for the vintage (WineryReviewsJob links them by the server's review id). */
    public static List<Review> getReviewsForVintage(long vintageId) {
        List<Review> result = new ArrayList<>();
        List<WineryReview> rows = DatabaseHelper.getDaoSession().getWineryReviewDao().queryBuilder()
                .where(WineryReviewDao.Properties.VintageId.eq(vintageId)).list();
        for (WineryReview row : rows) {
            // Winery links hold the server's review id, so the review is found by Id rather than
            // loaded by key; links whose review is not stored are skipped.
            Review review = DatabaseHelper.getReviewDao().queryBuilder()
                    .where(ReviewDao.Properties.Id.eq(row.getReviewId())).limit(1).unique();
            if (review != null) {
                result.add(review);
            }
        }
        return result;
    }

    /** The average of the current user's ratings of wines of the style; 0 without any. */
    public static float getStyleRatingsAverage(long styleId) {
        QueryBuilder<Review> query = DatabaseHelper.getReviewDao().queryBuilder();
        query.where(ReviewDao.Properties.UserId.eq(CoreApplication.getUserId()));
        // Joins review to vintage, then vintage to wine, to filter by the wine's style.
        Join vintageJoin = query.join(ReviewDao.Properties.VintageId, Vintage.class, VintageDao.Properties.Id);
        query.join(vintageJoin, VintageDao.Properties.Wine_id, Wine.class, WineDao.Properties.Id)
                .where(WineDao.Properties.Style_id.eq(styleId));
        float sum = 0f;
        int count = 0;
        for (Review review : query.list()) {
            // Ratings of 0 or less count as unrated; for example, ratings 4.0, 0 and 3.0 average
            // 3.5.
            if (review.getRating() > 0f) {
                sum += review.getRating();
                count++;
            }
        }
        return count == 0 ? 0f : sum / count;
    }

    // ----- the best review of listed vintages

    /**
     * Fetches in the background the best review of each vintage not yet in the cache; when some
     * came, the adapter (if any) is told on the main thread.
     */
    public static void prefetchReviews(List<? extends Vintage> vintages, final RecyclerView.Adapter<?> adapter) {
        // Null or empty lists send no request.
        if (vintages == null || vintages.isEmpty()) {
            return;
        }
        final List<Long> ids = new ArrayList<>();
        for (Vintage vintage : vintages) {
            // Vintages that are null, have no id or are already cached are not asked for.
            if (vintage != null && vintage.getId() != null && !cache.contains(vintage.getId())) {
                ids.add(vintage.getId());
            }
        }
        // When every vintage is cached, no request is made and the adapter is not told.
        if (ids.isEmpty()) {
            return;
        }
        // The caller returns at once; the request runs synchronously on the single worker thread.
        executor.execute(() -> {
            try {
                // The ids go as one comma-joined string; for example, 12 and 40 become "12,40".
                Response<Map<Long, List<ReviewBackend>>> response = SessionManager.getRestService()
                        .getBestReviewsForVintages(TextUtils.join(",", ids), 1).execute();
                // A failed or empty response caches nothing, so the same ids are asked for again
                // on the next call.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                boolean found = false;
                for (Map.Entry<Long, List<ReviewBackend>> entry : response.body().entrySet()) {
                    // Only the first review of each vintage's list is kept; empty lists and a null
                    // first entry are skipped.
                    if (entry.getValue() != null && !entry.getValue().isEmpty() && entry.getValue().get(0) != null) {
                        cache.put(entry.getKey(), entry.getValue().get(0));
                        found = true;
                    }
                }
                // At most one notification per batch, and none when nothing new was cached.
                if (found && adapter != null) {
                    mainHandler.post(adapter::notifyDataSetChanged);
                }
            } catch (IOException e) {
                // A network failure is only logged, and nothing is cached for these ids.
                Log.w("ReviewRepository", "best reviews", e);
            }
        });
    }

    /**
     * This and the next three methods forward with no adapter, so they only fill the cache.
     */
    public static void prefetchReviews(List<? extends Vintage> vintages) {
        prefetchReviews(vintages, null);
    }

    public static void prefetch(List<? extends Vintage> vintages) {
        prefetchReviews(vintages, null);
    }

    public static void preloadReviews(List<? extends Vintage> vintages) {
        prefetchReviews(vintages, null);
    }

    public static void cacheVintages(List<? extends Vintage> vintages) {
        prefetchReviews(vintages, null);
    }

    /**
     * This and the remaining methods forward with the adapter, which is notified when new reviews
     * arrive.
     */
    public static void fetchReviews(RecyclerView.Adapter<?> adapter, List<? extends Vintage> vintages) {
        prefetchReviews(vintages, adapter);
    }

    public static void bindItems(RecyclerView.Adapter<?> adapter, List<? extends Vintage> vintages) {
        prefetchReviews(vintages, adapter);
    }

    public static void attachReviews(RecyclerView.Adapter<?> adapter, List<? extends Vintage> vintages) {
        prefetchReviews(vintages, adapter);
    }

    public static void bindReviews(RecyclerView.Adapter<?> adapter, List<? extends Vintage> vintages) {
        prefetchReviews(vintages, adapter);
    }

    public static void loadPrices(RecyclerView.Adapter<?> adapter, List<? extends Vintage> vintages) {
        prefetchReviews(vintages, adapter);
    }

    public static void updateAdapter(RecyclerView.Adapter<?> adapter, List<? extends Vintage> vintages) {
        prefetchReviews(vintages, adapter);
    }
}
