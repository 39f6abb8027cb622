/*
 * Fetches the user's profile, stores it, and compares three local counts (user vintages, reviews,
 * wishlisted) with the server's statistics. An APP_AUDIT_REPORT event is sent for each count that
 * differs. A failed response does nothing and throws nothing, so the job is not retried.
 */
package app.jobs;

import app.analytics.EventTracker;

import com.soltator.CoreApplication;
import com.soltator.UserVintageQueries;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.restmanager.vivinomodels.UserBackend;

import app.net.interceptors.SessionManager;

import app.campaign2.UserVintageUtils;
import retrofit2.Response;

public final class UserStatsAuditJob extends BaseJob {
    public UserStatsAuditJob() {
        super(2, UserStatsAuditJob.class.getSimpleName());
    }
    
    @Override public final void onRun() throws Throwable {
        Response ApiResponseUserBackend = SessionManager.getInstance().getRestService().getUser(null).execute();
        if (ApiResponseUserBackend.isSuccessful()) {
            UserBackend userBackend = (UserBackend) ApiResponseUserBackend.body();
            SessionManager.saveUserProfile(userBackend);
            
            UserStatistics userStatistics = userBackend.statistics;
            int countByUserId = UserVintageUtils.countByUserId(CoreApplication.getUserId());
            int countUserReviews = UserVintageQueries.countUserReviews();
            int countWishlisted = UserVintageQueries.countWishlisted();
            // One try covers all three checks, so any exception, such as missing statistics or a
            // null count unboxed by intValue(), is swallowed and skips the checks after it.
            try {
                if (countByUserId != userStatistics.getUser_vintages_count().intValue()) {
                    // Each report pairs the two counts, each prefixed to its label: local 12 and
                    // server 13 give "12user_vintages_count-local" and
                    // "13user_vintages_count-server".
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.APP_AUDIT_REPORT, countByUserId + "user_vintages_count-local",  userStatistics.getUser_vintages_count() + "user_vintages_count-server");
                }
                
                if (countUserReviews != userStatistics.getRatings_count().intValue()) {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.APP_AUDIT_REPORT, countUserReviews + "ratings_count-local",  userStatistics.getRatings_count() + "ratings_count-server");
                }
                
                if (countWishlisted != userStatistics.getWishlist_count().intValue()) {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.APP_AUDIT_REPORT, countWishlisted + "wishlist_count-local",  userStatistics.getWishlist_count() + "wishlist_count-server");
                }
            } catch (Exception e) {
            }
        }
    }
}
