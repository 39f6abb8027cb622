/*
 * Fetches the cellar state of one vintage from the server and mirrors it into the local database.
 * onRun makes one blocking request. On a successful response it stores the returned history record
 * under vintageId, replaces every stored cellar entry of that vintage with the returned change
 * log, writes the available count onto the matching user vintages and then posts
 * CellarSyncedEvent. An unsuccessful response writes nothing and posts no event. The job keeps
 * only the vintage id, not the Vintage object passed to the constructor.
 */
package app.jobs;

import android.database.sqlite.SQLiteConstraintException;

import app.database.DatabaseHelper;

import queries.QueryHelper;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.CellarHistoryBackend;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import events.CellarSyncedEvent;
import retrofit2.Response;

public final class CellarSyncJob extends BaseJob {
    /**
     * Set once from the Vintage passed in; it is the request parameter, the vintage id of the
     * stored history record and the Local_cellar_id of every stored cellar entry.
     */
    public final long vintageId;

    public CellarSyncJob(Vintage vintage) {
        super(2, CellarSyncJob.class.getSimpleName());
        this.vintageId = vintage.getId();
    }

    @Override
    public final void onRun() throws Throwable {
        // Make API request to cellarAction endpoint.

            Response<CellarHistoryBackend> cellarAction = android.support.v4.media.c_2.e().getCellarAction(vintageId).execute();
            if (cellarAction.isSuccessful()) {
                CellarHistoryBackend cellarHistoryBackend = cellarAction.body();
                // Read here and written to the user vintages at the end without a range check,
                // while the block below only runs for a value of zero or more.
                int cellar_count = cellarHistoryBackend.getAvailable();
                // Stamped before the insert so the stored history row is tied to this vintage;
                // insertOrReplace overwrites a row with the same key.
                cellarHistoryBackend.setVintage_id(vintageId);
                DatabaseHelper.getCellarHistoryDao2().insertOrReplace(cellarHistoryBackend);

                if (cellarHistoryBackend.getAvailable() >= 0) {
                    // Selects user vintages of this vintage that also meet the User_id join
                    // condition built by QueryHelper.
                    List<UserVintage> userVintages = DatabaseHelper.getUserVintageDao2().queryBuilder()
                            .where(QueryHelper.getJoinProperty(UserVintageDao.Properties.User_id),
                                    UserVintageDao.Properties.Vintage_id.eq(vintageId))
                            .list();
                    for (UserVintage vintage : userVintages) {
                        vintage.setCellar_count(cellarHistoryBackend.getAvailable());
                        vintage.update();
                    }
                }

                // Save change log history if there is
                List<UserCellar> changeLog = cellarHistoryBackend.history;

                // Delete all stored cellar entries of this vintage before saving the history
                DatabaseHelper.getUserCellarDao2().queryBuilder().where(UserCellarDao.Properties.Local_cellar_id.eq(vintageId)).buildDelete().executeDeleteWithoutDetachingEntities();

                // With a null or empty history the vintage ends up with no stored cellar entries,
                // because the delete above has already run.
                if (changeLog != null && !changeLog.isEmpty()) {
                    for (UserCellar userCellar : changeLog) {
                        // Each entry is re-keyed to this vintage so the delete at the start of the
                        // next sync finds it.
                        userCellar.setLocal_cellar_id(vintageId);
                        try {
                            DatabaseHelper.getUserCellarDao2().insertOrReplace(userCellar);
                        } catch (SQLiteConstraintException ex) {
                            // On a constraint conflict, delete the stored entries and insert the ones saved so far again
                            DatabaseHelper.getUserCellarDao2().queryBuilder()
                                    .where(UserCellarDao.Properties.Local_cellar_id.eq(userCellar.getLocal_cellar_id()))
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities();
                            // Re-inserts entries from the start of changeLog up to and including
                            // the one that failed, stopping at it by reference. Example: with
                            // entries A, B, C and a conflict on B, A and B are inserted again and
                            // the outer loop then goes on with C.
                            for (UserCellar saved : changeLog) {
                                DatabaseHelper.getUserCellarDao2().insertOrReplace(saved);
                                if (saved == userCellar) {
                                    break;
                                }
                            }
                        }
                    }
                }

                // Update cellar count for the user's vintages of this vintage
                List<UserVintage> userVintages = DatabaseHelper.getUserVintageDao2().queryBuilder()
                        .where(QueryHelper.getJoinProperty(UserVintageDao.Properties.User_id),
                                UserVintageDao.Properties.Vintage_id.eq(vintageId))
                        .list();

                for (UserVintage vintage : userVintages) {
                    vintage.setCellar_count(cellar_count);
                    vintage.update();
                }

                // Posted only after all writes, so listeners that read the database see the new
                // count and history.
                EventBus.getDefault().post(new CellarSyncedEvent(vintageId));
            }
    }
}
