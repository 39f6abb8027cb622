/*
 * Job that syncs the signed-in user's wine styles from the server and then reads them back from
 * the database, ordered by ratings count, highest first, to send with WineStylesUpdatedEvent.
 */
package app.jobs;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;

import java.util.List;

import app.campaign2.UserWineStyleSync;
import app.database.DatabaseHelper;
import events.WineStylesUpdatedEvent;
import retrofit2.Response;

/**
 * Refreshes the signed-in user's wine styles from the server, then tells listeners the stored
 * styles (most rated first) with WineStylesUpdatedEvent; the screen then asks for recommendations.
 */
public final class RecommendationsRequest extends BaseJob {

    public RecommendationsRequest() {
        super(2, RecommendationsRequest.class.getSimpleName());
    }

    @Override
    public final void onRun() throws Throwable {
        long userId = CoreApplication.getUserId();
        Response<List<UserWineStyleBackend>> response = getRestClient().getUserStyles(userId, 0).execute();
        if (response.isSuccessful() && response.body() != null) {
            // On a failed or empty response the stored styles are kept, and the event still
            // carries them, so the screen gets the last stored styles.
            UserWineStyleSync.replaceUserWineStyles(userId, response.body());
        }
        // The read comes after the sync, so the event reflects whatever replaceUserWineStyles
        // wrote.
        List<UserWineStyle> styles = DatabaseHelper.getUserWineStyleDao2().queryBuilder()
                .where(UserWineStyleDao.Properties.User_id.eq(userId))
                .orderDesc(UserWineStyleDao.Properties.Ratings_count)
                .list();
        postEvent(new WineStylesUpdatedEvent(userId, styles));
    }
}
